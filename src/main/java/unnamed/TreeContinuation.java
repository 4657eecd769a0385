/*
 * Continuation that saves the resumed result, sets the sign bit of label and re-enters
 * owner.process with null arguments and itself.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public final class TreeContinuation extends ContinuationImpl {
    public CoroutineScope scope;
    public final Tree owner;
    public int label;
    public Object result;
    public String key;
    public List list;

    public TreeContinuation(Tree owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        this.result = r;
        // The OR keeps the low bits, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, null, null, null, this);
    }
}
