// Kotlin's isBlank (i0) and firstOrNull (t0) under their obfuscated name.
package unnamed;

import kotlin.text.StringsKt;
public final class nh4 {
    public static boolean i0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static Character t0(CharSequence text) {
        return StringsKt.firstOrNull(text);
    }
}
