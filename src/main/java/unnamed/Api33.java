package unnamed;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

/** Compose text's StaticLayout settings of API 33: the line-break style and word style. */
public final class Api33 {
    private Api33() {
    }

    public static void applyIndents(StaticLayout.Builder builder, int lineBreakStyle, int lineBreakWordStyle) {
        builder.setLineBreakConfig(new LineBreakConfig.Builder().setLineBreakStyle(lineBreakStyle)
                .setLineBreakWordStyle(lineBreakWordStyle).build());
    }
}
