package unnamed;

import app.jalvevex.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The home bottom bar's items (servers, apps, settings, share, diagnostics); with changed, restarts HomeBottomBar. */
public final class BottomBarLambdas implements Function2 {
    private static final int[] LABELS = {R.string.nav_servers, R.string.nav_apps, R.string.nav_settings, R.string.nav_share, R.string.nav_diagnostics};
    public final Action[] actions;
    public final int changed;
    public final boolean restart;

    public BottomBarLambdas(Action first, Action second, Action third, Action fourth, Action fifth) {
        this(new Action[]{first, second, third, fourth, fifth}, 0, false);
    }

    public BottomBarLambdas(Action first, Action second, Action third, Action fourth, Action fifth, int changed) {
        this(new Action[]{first, second, third, fourth, fifth}, changed, true);
    }

    private BottomBarLambdas(Action[] actions, int changed, boolean restart) {
        this.actions = actions;
        this.changed = changed;
        this.restart = restart;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        Composer k = (Composer) composer;
        if (restart) {
            HomeScreensKt.HomeBottomBar(actions[0], actions[1], actions[2], actions[3], actions[4], k, changed | 1);
        } else {
            for (int i = 0; i < LABELS.length; i++) {
                String label = ResourceStrings.string(LABELS[i], k);
                HomeScreensKt.InfoRow(SystemIcons.placeholder(label), label, actions[i], RowWeights.equalWeight(), k, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
