package unnamed;

/** Failure helpers (Kotlin's error() under its shipped name). */
public final class Logger2 {
    private Logger2() {
    }

    /** Throws an IllegalStateException with [message]. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
