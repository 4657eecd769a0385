package unnamed;

import kotlin.jvm.functions.Function2;

/** Restart block of DiagnosticsScreens.VerticalSpacer, merged with ComposeUiNode's setters (UiNodeSetters), which are its instances with no flags. */
public final class ComposeSetter implements Function2 {
    public final int changedFlags;

    public ComposeSetter(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        DiagnosticsScreens.VerticalSpacer(changedFlags | 1, (Composer) composer);
        return UnitResult.INSTANCE;
    }
}
