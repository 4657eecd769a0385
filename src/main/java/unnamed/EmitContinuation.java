/*
 * Holds the state of a suspended emit call on a collector. When resumed, it stores the result,
 * sets the top bit of label and re-enters emit with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that resumes {@link Collector#emit} after a suspension.
 */
public final class EmitContinuation extends ContinuationImpl {
    public final Collector collector;
	public Object result;
	public int label;

	public EmitContinuation(Collector collector, Continuation completion) {
		super(completion);
        this.collector = collector;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		label |= Integer.MIN_VALUE;
		return collector.emit(null, this);
	}
}
