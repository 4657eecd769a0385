package unnamed;

/** Kotlin's error helpers under a renamed name. */
public final class Errors {
    /** Throws IllegalStateException with [prefix] and [value]. */
    public static void fail(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    public static IllegalStateException create(String message) {
        return new IllegalStateException(message);
    }

    /** Compose's error for a CompositionLocal read with no value provided. */
    public static void unsupported(String name) {
        throw new IllegalStateException("CompositionLocal " + name + " not present");
    }

    /** Throws IllegalStateException with [message]: a broken precondition. */
    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}
