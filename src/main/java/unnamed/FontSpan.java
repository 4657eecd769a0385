/*
 * Text span that applies one setting from its value to the paint, a font feature string when type
 * is 0 and a Typeface for any other type; drawing and measuring apply the same change, so the
 * measured width matches the drawn text.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontSpan extends MetricAffectingSpan {
    public final byte type;

    /**
     * Must be a String for type 0 and a Typeface for any other type, or the cast fails when the
     * span is applied.
     */
    public final Object value;

    public FontSpan(Object value, byte type) {
        super();
        this.type = type;
        this.value = value;
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        switch (type) {
            case 0:
                tp.setFontFeatureSettings((String) value);
                break;
            default:
                tp.setTypeface((Typeface) value);
                break;
        }
    }

    @Override
    public final void updateMeasureState(TextPaint tp) {
        switch (type) {
            case 0:
                tp.setFontFeatureSettings((String) value);
                break;
            default:
                tp.setTypeface((Typeface) value);
                break;
        }
    }
}
