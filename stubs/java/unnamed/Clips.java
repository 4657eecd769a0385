package unnamed;

/** Stand-in for Compose UI's clip modifier. */
public final class Clips {
    public static Modifier clip(Modifier modifier, Shape shape) {
        return modifier;
    }
}
