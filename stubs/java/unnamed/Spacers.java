package unnamed;

/** Stand-in for Compose foundation's Spacer; space is not laid out here. */
public final class Spacers {
    public static void spacer(Composer composer, Modifier modifier) {
    }
}
