/*
 * Holds the suspended state of ConnectionManager.probeCandidates between resumptions: the fields
 * keep values across a suspension, and invokeSuspend stores the result and re-enters that method.
 */
package unnamed;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DispatchContinuation extends ContinuationImpl {
    public ConnectionHolder holder;
    public Iterator iterator;
    public String name;
    public Object r;
    public final ConnectionManager receiver;
    public RouteSpec source;
    public RequestKey target;
    public RouteSpec candidate;
    public int labelBits;

    public DispatchContinuation(ConnectionManager connectionManager, ContinuationImpl continuation) {
        super(continuation);
        this.receiver = connectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.r = obj;
        // The sign bit of labelBits is set before re-entry, and all four arguments are passed as
        // null with this object as the continuation, so the call has to take its state from these
        // fields.
        this.labelBits |= Integer.MIN_VALUE;
        return this.receiver.probeCandidates(null, null, null, null, this);
    }
}
