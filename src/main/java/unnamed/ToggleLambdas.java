/*
 * A Compose lambda whose kind byte picks the branch. Kind 4 calls ToggleButtons again with flag,
 * the three stored functions and changed. Any other kind draws the config card's content from
 * flag, a HomeState, a refresh callback and a status text.
 */
package unnamed;

import app.jalvevex.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Home screen lambda group: the config card's content (5) and the ToggleButtons restart (4). */
public final class ToggleLambdas implements Function2 {
    public final boolean flag;
    public final Object first, second, third;
    public final int changed;
    public final byte kind;

    /**
     * Builds the content branch: first, second and third hold the state, the refresh callback and
     * the status text, and changed is 0.
     */
    public ToggleLambdas(boolean expired, HomeState state, Function0 onRefresh, String statusText, byte kind) {
        this(expired, state, onRefresh, statusText, 0, kind);
    }

    public ToggleLambdas(boolean flag, Object first, Object second, Object third, int changed, byte kind) {
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        Composer k = (Composer) composer;
        if (kind == 4) {
            HomeScreensKt.ToggleButtons(flag, (Function0) first, (Function0) second, (Function0) third, k, changed | 1);
        } else {
            AppColors colors = (AppColors) k.consume(AppColorLocals.current);
            AppTypography type = (AppTypography) k.consume(TypographyLocals.current);
            TextHelpers.line((String) third, type.caption, colors.secondaryText, k);
            // The expiry notice is shown only when flag is set.
            if (flag) TextHelpers.line(ResourceStrings.string(R.string.config_expired, k), type.caption, colors.error, k);
            // The refresh button stays disabled while the config source is updating.
            Widgets.textButton((Function0) second, null, !((HomeState) first).configSource.isUpdating, null, null, null, null, null, new ComposableLambda(new ButtonLabel(R.string.action_refresh)), k, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
