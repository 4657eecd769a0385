package unnamed;

/** String building that R8 outlined from Kotlin code under one name. */
public final class Formatter {
    private Formatter() {
    }

    /** [prefix] followed by [value]. */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
}
