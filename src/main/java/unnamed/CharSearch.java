package unnamed;

/** kotlin.text.StringsKt.contains(CharSequence, Char) under a renamed name. */
public final class CharSearch {
    public static boolean contains(CharSequence text, char ch) {
        return kotlin.text.StringsKt.contains(text, ch, false);
    }
}
