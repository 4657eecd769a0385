package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text string helpers under the name the code uses. */
public final class StringSplitter {
    private StringSplitter() {}

    public static String trimEnd(String text, char ch) {
        return StringsKt.trimEnd(text, new char[]{ch});
    }

    public static String substringAfterLast(String text, char delimiter) {
        return StringsKt.substringAfterLast(text, delimiter, text);
    }
}
