// Stand-in for Compose's default Density.
package unnamed;

public final class Density extends DensitySpec {
    public static final Density INSTANCE = new Density();
}
