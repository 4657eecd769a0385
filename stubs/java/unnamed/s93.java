// Stand-in for Compose's Orientation.
package unnamed;

public enum s93 {
    Vertical, Horizontal
}
