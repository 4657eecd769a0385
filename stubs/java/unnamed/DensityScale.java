// Stand-in for a Compose default value built over a Density.
package unnamed;

public final class DensityScale {
    public final Density density;

    public DensityScale(Density density) {
        this.density = density;
    }
}
