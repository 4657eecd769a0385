/*
 * Picks one of five home-screen drawing calls by kind and feeds it the two captured objects, with
 * the composer handed to invoke. Kinds 15, 17 and the default re-run a whole section with the
 * captured changed flags, lowest bit set. Kind 16 draws the bridge row's server line in place, and
 * kind 18 builds the bottom bar.
 */
package unnamed;

import app.jalvevex.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Home screen lambda group: the ConfigUpdateInfo, SetupStatus and GeoSetupCard restarts, the bottom bar and the bridge row's server line. */
public final class SectionLambdas implements Function2 {
    public final byte kind;
    public final int changed;
    public final Object first, second;

    public SectionLambdas(byte kind, int changed, Object first, Object second) {
        this.kind = kind;
        this.changed = changed;
        this.first = first;
        this.second = second;
    }

    /**
     * Shorter form for callers with no flags to record, so changed starts at zero.
     */
    public SectionLambdas(Object first, Object second, byte kind) {
        this(kind, 0, first, second);
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        Composer k = (Composer) composer;
        // The kind alone decides how first and second are cast, so a kind paired with the wrong
        // objects fails with a ClassCastException.
        switch (kind) {
            case 15:
                HomeScreensKt.ConfigUpdateInfo((HomeState) first, (Function0) second, k, changed | 1);
                break;
            case 16: {
                RouteSpec route = (RouteSpec) first;
                AppColors colors = (AppColors) k.consume(AppColorLocals.current);
                AppTypography type = (AppTypography) k.consume(TypographyLocals.current);
                // A null route means no server is chosen, so the line shows the automatic-choice
                // string instead of a name.
                TextHelpers.line(route != null ? route.name : ResourceStrings.string(R.string.server_auto, k), type.body, colors.primaryText, k);
                // Only a delay above zero is one: a failed probe measures -1.
                if (second != null && (Long) second > 0) TextHelpers.line(ResourceStrings.format(R.string.unit_milliseconds, new Object[]{second}, k), type.caption, colors.secondaryText, k);
                break;
            }
            case 17:
                HomeScreensKt.SetupStatus((HomeState) first, (StatusEnum) second, k, changed | 1);
                break;
            case 18: {
                HomeActions actions = (HomeActions) second;
                // The sheet-opening lambda wraps the state held in first; the four actions come
                // from second, and the bar's own changed flags are zero.
                HomeScreensKt.HomeBottomBar(new SheetLambdas((MutableState) first, (byte) 17), actions.onApps, actions.onSettings, actions.onShare, actions.onDiagnostics, k, 0);
                break;
            }
            // Any kind other than 15 to 18 lands here and casts first as DownloadState.
            default:
                HomeScreensKt.GeoSetupCard((DownloadState) first, (Function0) second, k, changed | 1);
        }
        return Unit.INSTANCE;
    }
}
