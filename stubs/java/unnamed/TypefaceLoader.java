// Stand-in for Compose's Android font loader: the typeface of a resource font.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

public final class TypefaceLoader {
    private TypefaceLoader() {
    }

    public static Typeface load(FontSpec font, Context context) {
        return context.getResources().getFont(font.resId);
    }
}
