package unnamed;

/** Kotlin's require/check failures under their shipped name. */
public final class Assertions {
    /** Which library helper this instance stands for. */
    public final int kind;

    public Assertions(int kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void requireFailed(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void requireFailedWith(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void checkFailed(String message) {
        throw new IllegalStateException(message);
    }
}
