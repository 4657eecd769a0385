package unnamed;

import app.jalvevex.R;
import java.util.List;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;

/**
 * Content lambdas merged under one name. Kind 1 is the diagnostics screen's body, kind 2 the config card's rows; the static
 * render and render(Function0, ...) stand in for two Compose library composables whose restart lambdas the app holds,
 * and draw nothing in this node tree.
 */
public final class ContentRenderer implements Function3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public ContentRenderer() {
        this(null, null, null, null, (byte) 0);
    }

    public ContentRenderer(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    public static void render(DrawSpec draw, Payload modifier, DensitySpec density, long offsetX, long offsetY, long width, long height, long cornerRadius, Composer composer, int changed) {
    }

    public void render(Function0 callback, Composer composer, int changed) {
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        if (kind == 1) {
            body((UiState) first, (LogsState) second, (List) third, (MutableState) fourth, c);
        } else {
            configRows((Bundle) first, (StateDetail) second, (Function0) third, (UiState) fourth, c);
        }
        return UnitResult.INSTANCE;
    }

    /** The config card, the latest attempt of each fetch channel, the core card, the logs' actions and, when expanded, the log itself. */
    private static void body(UiState uiState, LogsState logsState, List latest, MutableState expanded, Composer c) {
        DiagnosticsScreens.StateContent(uiState, logsState.onRefresh, c, 0);
        SettingsComponents.n(g12.E(R.string.diagnostics_channels, c), null, c, 0, 0);
        if (latest.isEmpty()) DiagnosticsScreens.HintText(g12.E(R.string.diagnostics_channels_none, c), c, 0);
        for (Object attempt : latest) DiagnosticsScreens.LogEntryRow((ChannelHealth) attempt, uiState.interval, c, 0);
        DiagnosticsScreens.ActionContent(uiState, logsState.onShareCore, c, 0);
        List lines = uiState.items;
        DiagnosticsScreens.LogsSection(!lines.isEmpty(), uiState.itemsMissing, logsState, c, 0);
        boolean open = (Boolean) expanded.getValue();
        Function0 toggle = () -> {
            expanded.setValue(!(Boolean) expanded.getValue());
            return UnitResult.INSTANCE;
        };
        DiagnosticsScreens.ExpandableHeader(new ImageVector("Rounded.Article"), g12.E(R.string.diagnostics_show_log, c), open, toggle, c, 0);
        if (open) {
            for (int i = 0; i < lines.size(); i++) DiagnosticsScreens.OutcomeText((String) lines.get(i), i == 0, i == lines.size() - 1, c, 0);
        }
    }

    /** The bundle's version, when it was last checked, and refresh now (busy while a refresh runs). */
    private static void configRows(Bundle bundle, StateDetail rows, Function0 onRefresh, UiState uiState, Composer c) {
        String version = bundle != null ? i9.G(bundle.version, c) : g12.E(R.string.diagnostics_config_none, c);
        SettingsComponents.q(g12.E(R.string.diagnostics_config_version, c), version, null, true, 0L, null, 0L, c, 0, 0);
        DiagnosticsScreens.VerticalSpacer(0, c);
        Long checkedAt = rows != null ? rows.lastCheckedAt : null;
        String checked = checkedAt != null ? i9.A(checkedAt, uiState.interval, c) : g12.E(R.string.diagnostics_config_not_checked, c);
        SettingsComponents.q(g12.E(R.string.diagnostics_config_checked, c), checked, null, false, 0L, null, 0L, c, 0, 0);
        DiagnosticsScreens.VerticalSpacer(0, c);
        boolean refreshing = rows != null && rows.refreshing;
        SettingsComponents.o(g12.E(R.string.settings_update_now, c), null, null, SyncIcon.s(), !refreshing, onRefresh, refreshing ? ec2.d_2 : null, c, 0, 0);
    }
}
