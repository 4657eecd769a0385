// kotlinx.coroutines' CancellableContinuationImpl (suspendCancellableCoroutine's continuation) under a renamed name.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class CancellableWaiter extends CancellableContinuationImpl<Object> {
    /**
     * The superclass takes the delegate first and the mode second, so callers of this constructor
     * give the mode first.
     */
    public CancellableWaiter(int mode, Continuation<Object> delegate) {
        super(delegate, mode);
    }

    /**
     * Call prepare before onCancel and awaitResult, in the same order suspendCancellableCoroutine
     * uses around its block.
     */
    public void prepare() {
        initCancellability();
    }

    public void onCancel(Function1 handler) {
        invokeOnCancellation(handler);
    }

    public Object awaitResult() {
        return getResult();
    }
}
