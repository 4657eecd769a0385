/*
 * Re-runs the diagnostics screen's content with the state, logs, back action and snackbar host
 * captured at construction, so a restart redraws it with the same inputs.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart block of DiagnosticsScreens.DiagnosticsContent. */
public final class ScreenBlock implements Function2 {
    public final UiState uiState;
    public final LogsState logsState;
    public final Function0 onBack;
    public final SnackbarHostState snackbar;
    public final int changedFlags;
    public final int defaults;
    public final byte kind;

    public ScreenBlock(UiState uiState, LogsState logsState, Function0 onBack, SnackbarHostState snackbar, int changedFlags, int defaults, byte kind) {
        this.uiState = uiState;
        this.logsState = logsState;
        this.onBack = onBack;
        this.snackbar = snackbar;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The recorded changed flags get their lowest bit set before the call, while defaults
        // passes through as captured; the composer comes from the caller, and invoke's own changed
        // argument is not read.
        DiagnosticsScreens.DiagnosticsContent(uiState, logsState, onBack, snackbar, (Composer) composer, changedFlags | 1, defaults);
        return UnitResult.INSTANCE;
    }
}
