/*
 * Compose restart lambdas: each instance captures one composable's arguments and, when it is
 * invoked with a composer, calls that composable again. The constructor that was used decides
 * which composable, because only the LogsSection constructor sets logsState.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Restart blocks of DiagnosticsScreens.OutcomeText (a log line) and LogsSection, merged under one name. */
public final class OutcomeBlock implements Function2 {
    public final String line;
    public final boolean first;
    public final boolean second;
    public final LogsState logsState;
    public final int changedFlags;

    public OutcomeBlock(String line, boolean isFirst, boolean isLast, int changedFlags) {
        this.line = line;
        this.first = isFirst;
        this.second = isLast;
        this.logsState = null;
        this.changedFlags = changedFlags;
    }

    public OutcomeBlock(boolean actionsEnabled, boolean reloading, LogsState logsState, int changedFlags) {
        this.line = null;
        this.first = actionsEnabled;
        this.second = reloading;
        this.logsState = logsState;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A non-null logsState marks the LogsSection form, and the line form always leaves it
        // null. OR-ing 1 into the flags sets the lowest bit of the mask passed to the repeated
        // call.
        if (logsState != null) {
            DiagnosticsScreens.LogsSection(first, second, logsState, (Composer) composer, changedFlags | 1);
        } else {
            DiagnosticsScreens.OutcomeText(line, first, second, (Composer) composer, changedFlags | 1);
        }
        return UnitResult.INSTANCE;
    }
}
