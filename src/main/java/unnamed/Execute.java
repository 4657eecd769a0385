package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

/** Coroutine scope helpers (kotlinx's CoroutineScope(context) and cancel), merged with an icon button stand-in. */
public final class Execute {
    private Execute() {}

    public static AppScope createScope(CoroutineContext context) {
        CoroutineContext withJob = CoroutineScopeKt.CoroutineScope(context).getCoroutineContext();
        return () -> withJob;
    }

    public static void cancelScope(AppScope scope, CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }

    /** Stand-in for Material's IconButton: a clickable node holding its content. */
    public static void render(Clock onClick, Payload modifier, boolean enabled, Object colors, Object interactionSource, Object shape, ComposableLambda content,
            Composer composer, int changed, int mask) {
        composer.node("iconButton", null, content).onClick = onClick;
    }
}
