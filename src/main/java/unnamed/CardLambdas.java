/*
 * One Function2 class serves four composables, chosen by kind. Each public constructor fills first
 * to fourth in its own order, and invoke casts them back for that kind. Kinds 0, 1 and 2 call
 * InfoRow, HomeContent and UpdateCard again with bit 0 of the stored flags set. Any other kind
 * draws an info card's body from the composer's current colours and typography.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Home screen lambda group: the UpdateCard, InfoRow and HomeContent restarts and InfoCard's content. */
public final class CardLambdas implements Function2 {
    public final byte kind;
    public final int changed;
    public final Object first, second, third, fourth;

    /**
     * invoke's casts fix what each slot holds, so every public constructor must place its
     * arguments where its kind reads them.
     */
    private CardLambdas(byte kind, int changed, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.changed = changed;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * invoke reads these slots as UpdateCard's arguments only when the caller passes kind 2.
     */
    public CardLambdas(AppConfig version, UpdateState update, String language, Function0 onAction, int changed, byte kind) {
        this(kind, changed, version, update, language, onAction);
    }

    public CardLambdas(ImageVector icon, String label, Function0 onClick, Modifier modifier, int changed) {
        this((byte) 0, changed, icon, label, onClick, modifier);
    }

    public CardLambdas(HomeState state, HomeActions actions, Modifier modifier, StateHolder snackbar, int changed) {
        this((byte) 1, changed, state, actions, modifier, snackbar);
    }

    /**
     * The flags stay 0 here. invoke draws this body when kind is not 0, 1 or 2, using third as the
     * icon and fourth as the label, with first and second shown below it.
     */
    public CardLambdas(String rate, String total, ImageVector icon, String label, byte kind) {
        this(kind, 0, rate, total, icon, label);
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        Composer k = (Composer) composer;
        switch (kind) {
            case 0:
                HomeScreensKt.InfoRow((ImageVector) first, (String) second, (Function0) third, (Modifier) fourth, k, changed | 1);
                break;
            case 1:
                HomeScreensKt.HomeContent((HomeState) first, (HomeActions) second, (Modifier) third, (StateHolder) fourth, k, changed | 1);
                break;
            case 2:
                HomeScreensKt.UpdateCard((AppConfig) first, (UpdateState) second, (String) third, (Function0) fourth, k, changed | 1);
                break;
            // Reads the current colour and typography values from the composer. It then draws the
            // icon in the accent colour and three text lines: the label, then first in the title
            // style, then second as a caption.
            default:
                AppColors colors = (AppColors) k.consume(AppColorLocals.current);
                AppTypography type = (AppTypography) k.consume(TypographyLocals.current);
                IconViews.icon((ImageVector) third, null, null, colors.accent, k, 0, 6);
                TextHelpers.line((String) fourth, type.label, colors.secondaryText, k);
                TextHelpers.line((String) first, type.title, colors.primaryText, k);
                TextHelpers.line((String) second, type.caption, colors.secondaryText, k);
        }
        return Unit.INSTANCE;
    }
}
