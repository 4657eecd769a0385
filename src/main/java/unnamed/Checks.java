package unnamed;

import kotlin.jvm.functions.Function0;

/** Precondition helpers that R8 outlined from Kotlin and Compose code. */
public final class Checks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Compose's observeReads: runs the block for the node; the stand-in observes no reads. */
    public static void runDraw(Object node, Function0 block) {
        block.invoke();
    }
}
