// Stand-in for Compose UI's two-axis Alignment.
package unnamed;

public final class ContentAlignment {
}
