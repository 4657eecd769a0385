package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class LineHeightFixSpan implements LineHeightSpan {
    public final float targetLineHeight;

    public LineHeightFixSpan(float targetLineHeight) {
        this.targetLineHeight = targetLineHeight;
    }

	// Scales the descent so the line reaches the target height, then sets the ascent from it.
	@Override
	public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
		int currentLineHeight = fm.descent - fm.ascent;
		// Zero or negative height leaves the metrics untouched, which also avoids dividing by
		// zero.
		if (currentLineHeight <= 0) return;
		// Example: a target of 20.3 gives 21. With height 16 and descent 4, the scale is 1.3125,
		// descent becomes ceil(5.25)=6 and ascent becomes -15.
		int targetHeight = (int) (float) Math.ceil(targetLineHeight);
        float scaleFactor = targetHeight * 1.0F / currentLineHeight;
        fm.descent = (int) Math.ceil((double) fm.descent * scaleFactor);
        fm.ascent = fm.descent - targetHeight;
    }
}
