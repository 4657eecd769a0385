package unnamed;

/** Kotlin's throwing checks (require's failure) under a renamed name. */
public final class Log2 {
    private Log2() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Fails with prefix + value + suffix. */
    public static void fail(Object value, String suffix, String prefix) {
        throw new IllegalStateException(prefix + value + suffix);
    }
}
