package unnamed;

import kotlin.text.StringsKt;

/** String concatenation helpers under their shipped name. */
public final class Texts {
    private Texts() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static CharSequence trim(String s) {
        return StringsKt.trim((CharSequence) s);
    }

    /** [prefix], [value], [suffix]. */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
