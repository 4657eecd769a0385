/*
 * When invoked with a composer, draws the holder's value as one line of text in the theme's
 * primary text color.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The snackbar host: shows the message the holder was given. */
public final class SnackbarLambdas implements Function2 {
    public final StateHolder holder;
    public final byte kind;

    public SnackbarLambdas(StateHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        Composer k = (Composer) composer;
        // A null holder or a null value draws nothing, and a non-string value throws
        // ClassCastException.
        String message = holder != null ? (String) holder.value : null;
        if (message != null) TextHelpers.line(message, null, ((AppColors) k.consume(AppColorLocals.current)).primaryText, k);
        return Unit.INSTANCE;
    }
}
