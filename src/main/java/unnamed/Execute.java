package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

/** Coroutine scope helpers (kotlinx's CoroutineScope(context) and cancel). */
public final class Execute {
    private Execute() {}

    public static AppScope createScope(CoroutineContext context) {
        CoroutineContext withJob = CoroutineScopeKt.CoroutineScope(context).getCoroutineContext();
        return () -> withJob;
    }

    public static void cancelScope(AppScope scope, CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }
}
