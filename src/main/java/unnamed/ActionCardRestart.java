package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts ActionCard. */
public final class ActionCardRestart implements Function2 {
    public final ImageVector icon;
    public final String title, subtitle, actionLabel;
    public final Float progress;
    public final boolean indeterminate;
    public final Function0 onAction;
    public final int changed;

    public ActionCardRestart(ImageVector icon, String title, String subtitle, Float progress, boolean indeterminate, String actionLabel, Function0 onAction, int changed) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        this.indeterminate = indeterminate;
        this.actionLabel = actionLabel;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        HomeScreensKt.ActionCard(icon, title, subtitle, progress, indeterminate, actionLabel, onAction, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
