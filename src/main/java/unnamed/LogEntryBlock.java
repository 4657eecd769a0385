/*
 * Captures one DiagnosticsScreens.LogEntryRow call, with its health, time and flags, so the
 * composer can replay it.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Restart block of DiagnosticsScreens.LogEntryRow. */
public final class LogEntryBlock implements Function2 {
    public final ChannelHealth health;
    public final long now;
    public final int changedFlags;

    public LogEntryBlock(ChannelHealth health, long now, int changedFlags) {
        this.health = health;
        this.now = now;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The passed changed value is ignored; the captured flags are used instead, with their
        // lowest bit set.
        DiagnosticsScreens.LogEntryRow(health, now, (Composer) composer, changedFlags | 1);
        return UnitResult.INSTANCE;
    }
}
