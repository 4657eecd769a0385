// Stand-in for Compose's scrolling logic settings: the orientation (d_2).
package unnamed;

public final class l24 {
    public Orientation d_2;
}
