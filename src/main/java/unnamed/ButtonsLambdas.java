package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts ActionButtons. */
public final class ButtonsLambdas implements Function2 {
    public final Action onFirst, onSecond;
    public final int changed;
    public final byte kind;

    public ButtonsLambdas(Action onFirst, Action onSecond, int changed, byte kind) {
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
