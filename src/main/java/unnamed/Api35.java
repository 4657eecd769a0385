package unnamed;

import android.text.StaticLayout;

/** Compose text's StaticLayout settings of API 35: widths from the advances, not the glyph bounds. */
public final class Api35 {
    private Api35() {
    }

    public static void applyApi35(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }
}
