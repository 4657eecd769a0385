package unnamed;

/** Stand-in for Compose UI's Density. */
public class DensitySpec {
}
