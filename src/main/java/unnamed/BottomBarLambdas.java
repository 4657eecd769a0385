/*
 * Renders the home bottom bar in one of two modes, chosen by the constructor used. The five-action
 * constructor draws the bar's contents: one row for each label in LABELS, paired with the action
 * at the same index. The six-argument constructor instead calls HomeBottomBar again with the same
 * five actions and the stored changed flags, with bit 1 set.
 */
package unnamed;

import app.jalvevex.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The home bottom bar's items (servers, apps, settings, share, diagnostics); with changed, restarts HomeBottomBar. */
public final class BottomBarLambdas implements Function2 {
    /**
     * The order must match the action arguments (servers, apps, settings, share, diagnostics),
     * because index i pairs each label with actions[i].
     */
    private static final int[] LABELS = {R.string.nav_servers, R.string.nav_apps, R.string.nav_settings, R.string.nav_share, R.string.nav_diagnostics};
    public final Function0[] actions;
    public final int changed;
    public final boolean restart;

    public BottomBarLambdas(Function0 first, Function0 second, Function0 third, Function0 fourth, Function0 fifth) {
        this(new Function0[]{first, second, third, fourth, fifth}, 0, false);
    }

    public BottomBarLambdas(Function0 first, Function0 second, Function0 third, Function0 fourth, Function0 fifth, int changed) {
        this(new Function0[]{first, second, third, fourth, fifth}, changed, true);
    }

    private BottomBarLambdas(Function0[] actions, int changed, boolean restart) {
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
            // Each label is resolved once and used both for the placeholder icon and as the row
            // text, and every row gets an equal weight.
            for (int i = 0; i < LABELS.length; i++) {
                String label = ResourceStrings.string(LABELS[i], k);
                HomeScreensKt.InfoRow(SystemIcons.placeholder(label), label, actions[i], RowWeights.equalWeight(), k, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
