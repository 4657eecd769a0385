package unnamed;

/** String helpers under their shipped name. */
public final class StringUtil {
    private StringUtil() {
    }

    /** [prefix], [value], [suffix]. */
    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
