/*
 * Builds hash codes and concatenated strings. Each combine or hashString step adds one field's
 * hash to the running hash and multiplies the sum, the same chain a data-class hashCode uses.
 */
package unnamed;

/** Hash and string helpers that R8 outlined from Kotlin data classes. */
public final class StringFormatter {
    public static int combine(float value, int hash, int multiplier) {
        // For example, combine(1.0f, 0, 31) gives Float.hashCode(1.0f) times 31; int overflow
        // wraps silently.
        return (Float.hashCode(value) + hash) * multiplier;
    }

    public static int combine(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static int hashString(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }

    /** [prefix], [value], [suffix]. */
    public static String surround(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String join(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
