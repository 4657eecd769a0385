/*
 * Compose calls this when it restarts the card, to recompose CoreUpdateCard with the captured
 * state and callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts CoreUpdateCard (kinds 0 and 1 from its early returns, 2 from its end). */
public final class CoreUpdateLambdas implements Function2 {
    public final CoreState core;
    public final Function0 onAction;
    public final int changed;
    public final byte kind;

    public CoreUpdateLambdas(CoreState core, Function0 onAction, int changed, byte kind) {
        this.core = core;
        this.onAction = onAction;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // The "| 1" sets the force bit Compose's restart groups use; every kind makes this same
        // call.
        HomeScreensKt.CoreUpdateCard(core, onAction, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
