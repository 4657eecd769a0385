/*
 * Holds two callbacks and a flags value. Each time it is invoked with a composer, it passes them
 * to HomeScreensKt.ActionButtons with bit 0 of the flags set, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts ActionButtons. */
public final class ButtonsLambdas implements Function2 {
    public final Function0 onFirst, onSecond;
    public final int changed;
    public final byte kind;

    public ButtonsLambdas(Function0 onFirst, Function0 onSecond, int changed, byte kind) {
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        HomeScreensKt.ActionButtons(onFirst, onSecond, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
