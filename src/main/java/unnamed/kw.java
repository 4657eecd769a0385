// Compose's rememberCoroutineScope (u), LaunchedEffect (g) and background (p) under one name.
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class kw {
    /** rememberCoroutineScope: a scope remembered at this position; the stand-in runs its work where it resumes. */
    public static CoroutineScope u(Composer composer) {
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getUnconfined()));
        return scope::getCoroutineContext;
    }

    /** LaunchedEffect: launches the block as this position enters the composition and for each new key; the last one ends as it leaves. */
    public static void g(Function2 block, Composer composer, Object key) {
        boolean changed = composer.f(key);
        Object running = composer.L();
        if (!changed) return;
        if (running instanceof Job) ((Job) running).cancel(null);
        composer.i0(BuildersKt.launch(u(composer), Dispatchers.getUnconfined(), CoroutineStart.DEFAULT, block));
    }

    public static Modifier p(Modifier modifier, long color, Shape shape) {
        return modifier;
    }
}
