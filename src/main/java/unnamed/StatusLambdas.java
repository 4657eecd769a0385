/*
 * Dispatches on kind. Kinds 11 and 12 restart TrafficStats or ConnectionStatus with the held value
 * cast to the matching type. Any other kind draws the app name as a title line in the current
 * typography and primary text color.
 */
package unnamed;

import app.jalvevex.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Home screen lambda group: the top bar (13) and the TrafficStats (11) and ConnectionStatus (12) restarts. */
public final class StatusLambdas implements Function2 {
    public final Object value;
    public final int changed;
    public final byte kind;

    public StatusLambdas(Object value, int changed, byte kind) {
        this.value = value;
        this.changed = changed;
        this.kind = kind;
    }

    public StatusLambdas(Object value, byte kind) {
        this(value, 0, kind);
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        Composer k = (Composer) composer;
        if (kind == 11) {
            // The saved changed flags get bit 0 set for the restarted call; the flags passed to
            // invoke are not read.
            HomeScreensKt.TrafficStats((TrafficSnapshot) value, k, changed | 1);
        } else if (kind == 12) {
            HomeScreensKt.ConnectionStatus((HomeState) value, k, changed | 1);
        } else {
            TextHelpers.line(ResourceStrings.string(R.string.app_name, k), ((AppTypography) k.consume(TypographyLocals.current)).title,
                    ((AppColors) k.consume(AppColorLocals.current)).primaryText, k);
        }
        return Unit.INSTANCE;
    }
}
