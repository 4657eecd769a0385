// kotlinx.coroutines' builders under a renamed name.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

public final class Coroutines {
    public static Object runBlocking(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            // Wraps interruption in IllegalStateException, flag restored; the kotlinx builder
            // throws InterruptedException itself.
            throw new IllegalStateException(e);
        }
    }

    /** launch with its default-argument mask. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        // Mask ignored; a null context or start picks the default.
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, start == null ? CoroutineStart.DEFAULT : start, block);
    }

    /** async with its default-argument mask, as the stand-in Deferred CameraX code holds. */
    public static DeferredJob async(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        DeferredJob job = new DeferredJob();
        Deferred deferred = BuildersKt.async(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
        deferred.invokeOnCompletion(cause -> {
            job.complete(cause == null ? deferred.getCompleted() : null);
            return Unit.INSTANCE;
        });
        return job;
    }
}
