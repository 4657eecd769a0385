// Stand-in for the material3 tonal elevation holder a LayoutAnimator reads.
package unnamed;

public final class Interpolator {
    public ElevationSpec elevation;
}
