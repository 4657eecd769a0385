/*
 * Static forwarders to kotlin.text string functions.
 */
package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

/** Kotlin's string functions under a renamed name. */
public final class StringOps {
    public static List split(CharSequence text, char[] delimiters) {
        // Splitting is case-sensitive with limit 0, so every part is kept: "a,b,,c" split on ','
        // gives four parts, one of them empty.
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static String substringAfter(String text, char delimiter, String missing) {
        return StringsKt.substringAfter(text, delimiter, missing);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
