package unnamed;

public final class FlowWrapper implements StateFlow, Fuseable, ValueHolder {

    public final MutableStateFlow delegate;

    private final JobHandle job;

    public FlowWrapper(MutableStateFlow delegate, StateHolder job) {
        this.delegate = delegate;
        this.job = job;
    }

    @Override
    public final Fuseable fuse(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        // A capacity of 0, 1 or -2 with DROP_OLDEST adds nothing, so this flow is returned as it
        // is. Any other request is fused through ChannelFlows.
        return ((capacity >= 0 && capacity < 2) || capacity == -2) && bufferOverflow == BufferOverflow.DROP_OLDEST ? this : ChannelFlows.fuseFlow(this, coroutineContext, capacity, bufferOverflow);
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        this.delegate.collect(flowCollector, continuation);
        // Whatever delegate.collect returns is dropped; the caller always sees
        // COROUTINE_SUSPENDED.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }
}
