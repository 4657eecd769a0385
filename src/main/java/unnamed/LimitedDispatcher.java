/*
 * Each dispatch queues its runnable under the queue lock. While fewer than parallelism workers are
 * running, it also starts a worker on the base dispatcher, and that worker drains the queue until
 * it is empty.
 */
package unnamed;

import java.util.ArrayDeque;
import kotlin.coroutines.CoroutineContext;

/** kotlinx.coroutines' LimitedDispatcher under its renamed name: at most parallelism blocks run on the base at once. */
public final class LimitedDispatcher extends Dispatcher {
    private final Dispatcher base;
    private final int parallelism;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private int running;

    public LimitedDispatcher(Dispatcher base, int parallelism) {
        this.base = base;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        synchronized (queue) {
            queue.add(runnable);
            // Enough workers are already running, and one of them will poll this runnable.
            if (running >= parallelism) {
                return;
            }
            running++;
        }
        base.dispatch(coroutineContext, () -> {
            while (true) {
                Runnable next;
                synchronized (queue) {
                    next = queue.poll();
                    if (next == null) {
                        // The count is lowered under the same lock that found the queue empty. A
                        // dispatch that adds work right afterwards therefore sees room and starts
                        // a new worker.
                        running--;
                        return;
                    }
                }
                // Runs outside the lock so that other dispatches can queue work in the meantime.
                next.run();
            }
        });
    }
}
