/*
 * Holds the arguments of one DiagnosticsScreens.IconLabel call so the composer can run it again.
 * invoke replays that call with the stored icon, label and flags, and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Restart block of DiagnosticsScreens.IconLabel. */
public final class IconLabelBlock implements Function2 {
    public final byte kind;
    public final int changedFlags;
    public final ImageVector icon;
    public final String label;

    public IconLabelBlock(byte kind, int changedFlags, ImageVector icon, String label) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The changed argument passed in is not used; the flags captured at construction are
        // passed instead, with their lowest bit set.
        DiagnosticsScreens.IconLabel(icon, label, (Composer) composer, changedFlags | 1);
        return UnitResult.INSTANCE;
    }
}
