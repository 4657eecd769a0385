// Stand-in for Compose's scrolling logic settings: the orientation (d_2).
package unnamed;

public final class ScrollingLogic {
    public Orientation d_2;
}
