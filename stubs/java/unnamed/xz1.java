// Stand-in for Compose's Outline.
package unnamed;

public final class xz1 {
}
