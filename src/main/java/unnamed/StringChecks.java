/*
 * Static forwarders to kotlin.text checks; containsChar always compares case-sensitively, while
 * startsWith takes its case flag from the caller.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's string checks under a renamed name. */
public final class StringChecks {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static Integer toIntOrNull(String text) {
        // Returns null instead of throwing for non-numeric or out-of-range text, such as "12a".
        return StringsKt.toIntOrNull(text);
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    public static boolean containsChar(String text, char c) {
        return StringsKt.contains(text, c, false);
    }
}
