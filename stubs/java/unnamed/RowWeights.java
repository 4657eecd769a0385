package unnamed;

/** Stand-in for Compose foundation's RowScope.weight(1f). */
public final class RowWeights {
    public static Modifier equalWeight() {
        return ModifierCompanion.INSTANCE;
    }
}
