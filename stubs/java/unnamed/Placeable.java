// Stand-in for Compose's Placeable: a measured child and where it was last placed.
package unnamed;

public class Placeable {
    /** Ends the placement's running animation; the stand-in has none. */
    public void k() {
    }
    public int x;
    public int y;
}
