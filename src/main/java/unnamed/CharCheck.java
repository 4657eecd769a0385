package unnamed;

import kotlin.text.CharsKt;

/** Character tests of the Kotlin standard library under their shipped name. */
public final class CharCheck {
    private CharCheck() {
    }

    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }
}
