/*
 * Calls CenteredBox again with the stored content and the stored changed flags, with bit 1 set.
 * The incoming flags and kind have no effect on the call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts CenteredBox. */
public final class BoxLambdas implements Function2 {
    public final ComposableLambda content;
    public final int changed;
    public final byte kind;

    public BoxLambdas(ComposableLambda content, int changed, byte kind) {
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        HomeScreensKt.CenteredBox(content, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
