package unnamed;

/** Kotlin's require/check failures under their shipped name. */
public final class Assertions {
    private Assertions() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
