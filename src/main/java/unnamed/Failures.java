package unnamed;

/** Kotlin's require/error failure: throws IllegalArgumentException with the message. */
public final class Failures {
    private Failures() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws an IllegalArgumentException with [message] followed by [value]. */
    public static void report(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    /** Kotlin's !! failure. */
    public static void failNull() {
        throw new NullPointerException();
    }

    /** Kotlin's failure for a when without a matching branch. */
    public static void fail() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
