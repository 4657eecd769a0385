/*
 * Static forwarders to Kotlin's number parsing and prefix checks, plus small helpers that join
 * four strings and fold a long or a list into a running hash.
 */
package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

/** Number and text helpers of the Kotlin standard library under their shipped name. */
public final class Numbers {
    private Numbers() {
    }

    public static Integer parseIntOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * Adds the value's hash and then multiplies, so hash 0, factor 31 and value 2 give (0 + 2) *
     * 31 = 62.
     */
    public static int hashLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    public static int hashList(List list, int hash, int factor) {
        return (hash + list.hashCode()) * factor;
    }

    public static Long toLongOrNull(String s) {
        return StringsKt.toLongOrNull(s);
    }
}
