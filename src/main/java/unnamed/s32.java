// Helpers merged under one name: v = lifecycleScope; with foundation's Spacer (f) and an icon (y).
package unnamed;

import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class s32 {
    /** The owner's scope: on the main thread, cancelled when the owner is destroyed. */
    public static CoroutineScope v(LifecycleOwner owner) {
        Handler main = new Handler(Looper.getMainLooper());
        Job job = SupervisorKt.SupervisorJob(null);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) job.cancel(null);
        });
        return CoroutineScopeKt.CoroutineScope(job.plus(ExecutorsKt.from(main::post)));
    }

    private static final ImageVector SHARE = new ImageVector("Rounded.Share");

    public static void f(Composer composer, Modifier modifier) {
    }

    public static ImageVector y() {
        return SHARE;
    }

    /** Compose's invalidateSemantics, merged into this class; the stand-in has no semantics tree. */
    public static void B(Object node) {
    }
}
