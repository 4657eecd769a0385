// Stand-in for a Compose default value built over a Density.
package unnamed;

public final class DensityValue {
    public final Density density;

    public DensityValue(Density density) {
        this.density = density;
    }
}
