package unnamed;

import kotlin.jvm.functions.Function2;

/** The update-now row's trailing content (kind 27): a progress indicator while the config updates. */
public final class UpdateRowLambdas implements Function2 {
    public final SettingsUiState uiState;
    public final byte kind;

    public UpdateRowLambdas(SettingsUiState uiState, byte kind) {
        this.uiState = uiState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (uiState.config.isUpdating) CircularProgressIndicator.a(null, 0L, 0.0f, 0L, 0, 0.0f, (Composer) composer, 0, 63);
        return UnitResult.INSTANCE;
    }
}
