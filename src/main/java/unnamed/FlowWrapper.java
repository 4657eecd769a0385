/*
 * Exposes a MutableStateFlow as a read-only StateFlow and holds a Job next to it. Reads of the
 * value and of the replay cache go to the delegate, and so does collection. fuse keeps this
 * wrapper for conflated requests and passes every other request to StateFlowKt.fuseStateFlow.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.CancellableFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.internal.FusibleFlow;

public final class FlowWrapper implements StateFlow, FusibleFlow, CancellableFlow {

    public final MutableStateFlow delegate;

    private final Job job;

    public FlowWrapper(MutableStateFlow delegate, Job job) {
        this.delegate = delegate;
        this.job = job;
    }

    @Override
    public final Flow fuse(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        // Capacity 0, 1 or -2 together with DROP_OLDEST returns the wrapper itself; any other
        // combination, such as capacity 64 or SUSPEND, goes to fuseStateFlow.
        return ((capacity >= 0 && capacity < 2) || capacity == -2) && bufferOverflow == BufferOverflow.DROP_OLDEST ? this : StateFlowKt.fuseStateFlow(this, coroutineContext, capacity, bufferOverflow);
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        this.delegate.collect(flowCollector, continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final java.util.List getReplayCache() {
        return this.delegate.getReplayCache();
    }

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }
}
