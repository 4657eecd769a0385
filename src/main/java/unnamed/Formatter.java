/*
 * Builds short strings around an int and folds an int into a running hash.
 */
package unnamed;

/** Kotlin string-template and hash outlines under their renamed name. */
public final class Formatter {
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String wrapped(int value, String before, String after) {
        return before + value + after;
    }

    /**
     * Adds the value to the hash, then multiplies: hashInt(5, 7, 31) gives (7 + 5) * 31 = 372.
     */
    public static int hashInt(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }
}
