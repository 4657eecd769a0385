// Stand-in for Compose's Placeable: a measured child and where it was last placed.
package unnamed;

public class wf3 {
    public int x;
    public int y;
}
