/*
 * Resumption frame for DelayRunner.run: invokeSuspend records the delivered result, sets the sign
 * bit of state and calls run again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayRunContinuation extends ContinuationImpl {
    public TaskContext context;
    public DelayPolicy source;

    public Object result;
    public int state;

    public DelayRunContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return DelayRunner.run(null, 0L, this);
    }
}
