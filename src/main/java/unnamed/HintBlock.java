/*
 * Stores the text and changed flags of one HintText call so the composer can invoke it again.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Restart block of DiagnosticsScreens.HintText. */
public final class HintBlock implements Function2 {
    public final int changedFlags;
    public final String text;

    public HintBlock(int changedFlags, String text) {
        this.changedFlags = changedFlags;
        this.text = text;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The changed argument is ignored, and the stored flags with the low bit set are passed
        // on.
        DiagnosticsScreens.HintText(text, (Composer) composer, changedFlags | 1);
        return UnitResult.INSTANCE;
    }
}
