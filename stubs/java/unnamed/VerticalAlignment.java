// Stand-in for Compose UI's vertical Alignment.
package unnamed;

public final class VerticalAlignment {
}
