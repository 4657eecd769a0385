package unnamed;

/** Stand-in for Compose foundation's background modifier; the stand-in draws nothing. */
public final class Backgrounds {
    public static Modifier background(Modifier modifier, long color, Shape shape) {
        return modifier;
    }
}
