// Stand-in for Compose's suspend block that fetches the main thread's Choreographer (kind 0).
package unnamed;

import android.view.Choreographer;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte kind;

    public SuspendTask(int arity, Continuation continuation, byte kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new SuspendTask(2, (Continuation) continuation, kind).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Calls getInstance on whatever thread runs this, where Compose first switches to the main
        // dispatcher.
        return Choreographer.getInstance();
    }
}
