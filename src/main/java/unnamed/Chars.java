/*
 * Forwards three string checks to the Kotlin standard library. afterLast returns the whole text
 * when the delimiter is absent, and containsChar matches case-sensitively.
 */
package unnamed;

/** kotlin.text.StringsKt members under a renamed name. */
public final class Chars {
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static String afterLast(String text, char delimiter) {
        return kotlin.text.StringsKt.substringAfterLast(text, delimiter, text);
    }

    public static boolean containsChar(CharSequence text, char ch) {
        return kotlin.text.StringsKt.contains(text, ch, false);
    }
}
