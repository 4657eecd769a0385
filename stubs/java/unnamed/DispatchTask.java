// Stand-in for emoji2's ListenerDispatcher: tells each queued init callback the load state.
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DispatchTask implements Runnable {
    public final List callbacks;
    public final int state;
    public final Throwable failure;

    public DispatchTask(List callbacks, int state, Throwable failure) {
        this.callbacks = callbacks;
        this.state = state;
        this.failure = failure;
    }

    @Override
    public void run() {
        // Each callback gets the failure or the state, where emoji2 calls onInitialized or
        // onFailed instead.
        for (Object callback : callbacks) {
            ((Function1) callback).invoke(failure != null ? failure : state);
        }
    }
}
