package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.jvm.functions.Function2;

/** Kotlin's unintercepted coroutine over a suspend block under an empty context: the first resume runs the block, the second ends. */
public final class ReversedContinuation extends RestrictedContinuationImpl {
    private final Object receiver;
    private final Function2 block;
    private int label;

    public ReversedContinuation(Continuation completion, Object receiver, Function2 block) {
        super(completion);
        this.receiver = receiver;
        this.block = block;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label++ == 0) {
            return block.invoke(receiver, this);
        }
        return result;
    }
}
