package unnamed;

/** Stand-in for the Compose runtime's Updater: applies a setter to the node being built. */
public final class Updater {
    public static void set(Object setter, Composer composer, Object value) {
        if (setter == UiNodeSetters.SET_MODIFIER) composer.nodes.peek().modifier((Modifier) value);
    }

    public static void applyKeyHash(Composer composer) {
    }
}
