/*
 * Captures one HomeScreensKt.InfoCard call (icon, label, rate, total, modifier and changed flags)
 * so the composer can replay it. invoke calls InfoCard again with those values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts InfoCard. */
public final class InfoCardLambdas implements Function2 {
    public final ImageVector icon;
    public final String label, rate, total;
    public final Modifier modifier;
    public final int changed;

    public InfoCardLambdas(ImageVector icon, String label, String rate, String total, Modifier modifier, int changed) {
        this.icon = icon;
        this.label = label;
        this.rate = rate;
        this.total = total;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // The flags argument is ignored; the captured changed value with its lowest bit set is
        // passed instead.
        HomeScreensKt.InfoCard(icon, label, rate, total, modifier, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
