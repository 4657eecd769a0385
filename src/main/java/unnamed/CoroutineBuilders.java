// kotlinx.coroutines' launch, async and withContext (with their default-argument masks) under renamed names.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineBuilders {
    /**
     * The mask works like Kotlin's default-argument bits: 1 defaults the context and 2 the start,
     * and a null argument also falls back to its default. For example, mask 3 gives
     * EmptyCoroutineContext and CoroutineStart.DEFAULT.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart how = (mask & 2) != 0 || start == null ? CoroutineStart.DEFAULT : start;
        return BuildersKt.launch(scope, ctx, how, block);
    }

    /**
     * This suspends the caller until the block finishes in the given context. Because the
     * parameters are untyped, a block that is not a Function2 fails with ClassCastException.
     */
    public static Object runWithContext(CoroutineContext context, Object block, Object continuation) {
        return BuildersKt.withContext(context, (Function2) block, (Continuation) continuation);
    }

    public static TaskJob startJob(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return new TaskJob(launch(scope, context, start, block, mask));
    }

    /**
     * Only mask bit 1 counts here, and the start is always DEFAULT, so the async work is scheduled
     * at once.
     */
    public static TaskJob startAsync(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return new TaskJob(BuildersKt.async(scope, (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block));
    }
}
