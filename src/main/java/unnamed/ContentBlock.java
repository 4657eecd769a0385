/*
 * Runs one diagnostics card body as a composable restart function. A byte kind of 1 picks
 * StateContent, and any other value picks ActionContent; both get the same state and action, and
 * the changed argument is ignored.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart blocks of the diagnostics cards, merged: kind 1 StateContent, kind 0 ActionContent. */
public final class ContentBlock implements Function2 {
    public final UiState uiState;
    public final Function0 onAction;
    public final int changedFlags;
    public final byte kind;

    public ContentBlock(UiState uiState, Function0 onAction, int changedFlags, byte kind) {
        this.uiState = uiState;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (kind == 1) {
            // The low bit is set on the stored flags for every rerun, whichever kind runs.
            DiagnosticsScreens.StateContent(uiState, onAction, (Composer) composer, changedFlags | 1);
        } else {
            DiagnosticsScreens.ActionContent(uiState, onAction, (Composer) composer, changedFlags | 1);
        }
        return UnitResult.INSTANCE;
    }
}
