/*
 * Holds the arguments of one ExpandableHeader call so the composer can run it again. Each rerun
 * replays the same icon, label, expanded flag and toggle callback.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart block of DiagnosticsScreens.ExpandableHeader. */
public final class ExpandableBlock implements Function2 {
    public final ImageVector icon;
    public final String label;
    public final boolean expanded;
    public final Function0 onToggle;
    public final int changedFlags;

    public ExpandableBlock(ImageVector icon, String label, boolean expanded, Function0 onToggle, int changedFlags) {
        this.icon = icon;
        this.label = label;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Passes the stored flags with the low bit set, and ignores the changed argument the
        // composer hands in.
        DiagnosticsScreens.ExpandableHeader(icon, label, expanded, onToggle, (Composer) composer, changedFlags | 1);
        return UnitResult.INSTANCE;
    }
}
