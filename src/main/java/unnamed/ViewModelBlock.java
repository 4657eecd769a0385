/*
 * Holds the diagnostics screen's arguments so the composition can call DiagnosticsScreen again
 * with them. invoke ignores its changed argument and returns UnitResult.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart block of DiagnosticsScreens.DiagnosticsScreen. */
public final class ViewModelBlock implements Function2 {
    public final DiagnosticsRoute route;
    public final Function0 onBack;
    public final DiagnosticsViewModel viewModel;
    public final int changedFlags;
    public final byte kind;

    public ViewModelBlock(DiagnosticsRoute route, Function0 onBack, DiagnosticsViewModel viewModel, int changedFlags, byte kind) {
        this.route = route;
        this.onBack = onBack;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Each call sets the lowest bit of the captured flags, whatever they held. The composer
        // passed in replaces the first one, and kind plays no part.
        DiagnosticsScreens.DiagnosticsScreen(route, onBack, viewModel, (Composer) composer, changedFlags | 1);
        return UnitResult.INSTANCE;
    }
}
