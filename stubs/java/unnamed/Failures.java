// Stand-in for the Kotlin standard library's argument failures under their shipped name.
package unnamed;

public final class Failures {
    private Failures() {
    }

    /** Throws an IllegalArgumentException with [message] followed by [value]. */
    public static void report(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }
}
