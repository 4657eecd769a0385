// Stand-in for Compose's fling on drag stop: with no animation it ends at once and its velocity is left over.
package unnamed;

import kotlin.coroutines.Continuation;

public final class DelayRunner {
    public static Object run(TaskContext context, long velocity, Continuation continuation) {
        return new Millis(velocity);
    }
}
