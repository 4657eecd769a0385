/*
 * Holds the saved references, the last result and the state label of a suspended verifyConfigFile
 * call on its ConnectionManager. On resume it stores the incoming result and re-enters
 * verifyConfigFile, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
    public RequestKey firstRef;
    public OutboundSettings secondRef;
    public ConfigBundle thirdRef;
    public FileStamp fourthRef;
    public Object result;
    public int label;
    public final ConnectionManager owner;

    public ResumableContinuation(ConnectionManager connectionManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = connectionManager;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves the lower bits holding the saved state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.verifyConfigFile(null, null, null, this);
    }
}
