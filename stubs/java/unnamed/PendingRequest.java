// Stand-in for Compose's pending frame request: the continuation waiting for it.
package unnamed;

import kotlinx.coroutines.CancellableContinuation;

public final class PendingRequest {
    public final CancellableContinuation continuation;

    public PendingRequest(CancellableContinuation continuation) {
        this.continuation = continuation;
    }
}
