package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** An action card's content: icon, title, subtitle and, when it has a label, its button. */
public final class ActionCardContent implements Function2 {
    public final ImageVector icon;
    public final String actionLabel, title, subtitle;
    public final Function0 onAction;
    public final Float progress;
    public final boolean indeterminate;

    public ActionCardContent(ImageVector icon, String actionLabel, Function0 onAction, String title, String subtitle, Float progress, boolean indeterminate) {
        this.icon = icon;
        this.actionLabel = actionLabel;
        this.onAction = onAction;
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        this.indeterminate = indeterminate;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        Composer k = (Composer) composer;
        AppColors colors = (AppColors) k.consume(AppColorLocals.current);
        AppTypography type = (AppTypography) k.consume(TypographyLocals.current);
        IconViews.icon(icon, null, null, colors.accent, k, 0, 6);
        TextHelpers.line(title, type.title, colors.primaryText, k);
        if (subtitle != null) TextHelpers.line(subtitle, type.body, colors.secondaryText, k);
        if (actionLabel != null) Widgets.button(onAction, null, true, null, null, null, null, new ComposableLambda(new ButtonLabel(actionLabel)), k, 0, 0);
        return Unit.INSTANCE;
    }
}
