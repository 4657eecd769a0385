// Stand-in for the material3 shadow elevation holder a LayoutAnimator reads.
package unnamed;

public final class Easing {
    public ElevationSpec elevation;
}
