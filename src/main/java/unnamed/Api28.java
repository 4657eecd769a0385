package unnamed;

import android.text.StaticLayout;

/** Compose text's StaticLayout settings of API 28: line spacing from fallback fonts. */
public final class Api28 {
    private Api28() {
    }

    public static void applyApi28(StaticLayout.Builder builder) {
        builder.setUseLineSpacingFromFallbacks(true);
    }
}
