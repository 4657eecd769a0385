/*
 * Carries the suspended state of WarpApiClient.checkRegistration: invokeSuspend stores the resumed
 * result, sets the sign bit of labelBits, and re-enters checkRegistration with null arguments and
 * this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public final WarpApiClient owner;
    public Object result;
    public int labelBits;

    public SuspendingContinuation(WarpApiClient warpApiClient, ContinuationImpl continuation) {
        super(continuation);
        this.owner = warpApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.checkRegistration(null, null, null, this);
    }
}
