/*
 * Links a Guava ListenableFuture to a suspended coroutine. run is the listener for when the future
 * is done, and it resumes the continuation with the value, the failure or a cancellation.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/** The future's listener (R8 lambda group, kind 1): resumes the waiting continuation with its outcome. */
public final class ContinuationCallback implements Runnable {
    private final ListenableFuture future;
    private final CancellableContinuation continuation;
    public final byte kind;

    public ContinuationCallback(ListenableFuture future, CancellableContinuation continuation, byte kind) {
        this.future = future;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Cancellation is checked first because Futures.getDone throws on a cancelled future.
        if (future.isCancelled()) {
            continuation.cancel(null);
            return;
        }
        try {
            continuation.resumeWith(Futures.getDone(future));
        } catch (ExecutionException e) {
            // The cause is unwrapped so the waiting coroutine sees the future's own exception.
            continuation.resumeWith(ResultKt.createFailure(e.getCause()));
        }
    }
}
