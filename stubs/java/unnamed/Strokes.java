package unnamed;

/** Stand-in for Compose foundation's RoundedCornerShape factory. */
public final class Strokes {
    public static Shape create(float radius) {
        return new Shape();
    }
}
