/*
 * Continuation that holds saved values for a suspended ConnectionManager.switchServer call;
 * resuming stores the result and calls switchServer again with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public TunnelSession savedSession;
    public String savedString;
    public Bundle savedHandle;
    public RouteSpec savedTarget;
    public boolean savedFlag;
    public Object resumeResult;
    public int resumeLabel;
    public final ConnectionManager outer;

    public ResumeContinuation(ConnectionManager connectionManager, ContinuationImpl continuation) {
        super(continuation);
        this.outer = connectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sets the sign bit of resumeLabel before re-entering switchServer, leaving the lower bits
        // unchanged.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.outer.switchServer(null, null, false, this);
    }
}
