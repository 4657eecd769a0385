/*
 * Static string and hash helpers: trimEnd normalizes a DNS name, and the rest concatenate strings
 * or fold one hash step.
 */
package unnamed;

/** String helpers under their shipped name. */
public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(Object first, Object second) {
        // String.valueOf turns a null first into "null", and concatenation does the same for a
        // null second.
        return String.valueOf(first) + second;
    }

    /** [prefix], [value], [suffix]. */
    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static int mixHash(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    /** A DNS name as dnsjava prints it: lowercase, with one trailing dot. */
    public static String trimEnd(String name) {
        // For example, "Example.COM.." is lowercased, both trailing dots are dropped and one is
        // added back, giving "example.com."; an empty or all-dot name becomes ".".
        String lower = name.toLowerCase(java.util.Locale.ROOT);
        int end = lower.length();
        while (end > 0 && lower.charAt(end - 1) == '.') {
            end--;
        }
        return lower.substring(0, end) + ".";
    }

    public static String subdomain(String label, String name) {
        return label + "." + name;
    }

    public static String surround(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }
}
