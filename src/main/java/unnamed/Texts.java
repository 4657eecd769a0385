package unnamed;

import kotlin.text.StringsKt;

/** String concatenation helpers under their shipped name, merged with Material's Text (stand-in: records a text node). */
public final class Texts {
    public static void text(String text, Modifier modifier, long color, Object fontSize, long fontStyle, long letterSpacing, TextAlign align, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer, int changed, int changed1, int mask) {
        composer.node("text", modifier, null).text = text;
    }

    private Texts() {
    }

    public static CharSequence trim(String s) {
        return StringsKt.trim((CharSequence) s);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** [prefix], [value], [suffix]. */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
