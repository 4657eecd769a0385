package unnamed;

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
}
