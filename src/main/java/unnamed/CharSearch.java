package unnamed;

import kotlin.text.StringsKt;

/** Character search in text (kotlin.text.contains under its shipped name). */
public final class CharSearch {
    private CharSearch() {
    }

    public static boolean contains(CharSequence s, char c) {
        return StringsKt.contains(s, c, false);
    }
}
