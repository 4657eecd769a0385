package unnamed;

import android.content.Context;

import app.jalvevex.JalvevexApp;
import kotlin.jvm.functions.Function0;

/** Precondition helpers that R8 outlined from Kotlin and Compose code. */
public final class Checks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Fails with prefix + value + suffix. */
    public static void fail(Object value, String suffix, String prefix) {
        throw new IllegalStateException(prefix + value + suffix);
    }

    /** Compose's observeReads: runs the block for the node; the stand-in observes no reads. */
    public static void runDraw(Object node, Function0 block) {
        block.invoke();
    }

    /** kotlinx.coroutines' checkParallelism: the level must be positive. */
    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }

    /** The app's graph, from any of its contexts. */
    public static AppGraph get(Context context) {
        return ((JalvevexApp) context.getApplicationContext()).getGraph();
    }
}
