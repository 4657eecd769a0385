package unnamed;

/** Stand-in for Compose foundation's fill modifier; sizes are not laid out here. */
public final class FillModifier extends Modifier {
    public FillModifier() {
        super(null, null, null);
    }
}
