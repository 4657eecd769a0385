package unnamed;

/** Stand-in for Compose foundation's layout weight modifier element; the stand-in lays nothing out. */
public final class Ripple extends Modifier {
    public Ripple(float weight, boolean fill) {
        super(null, null, null);
    }
}
