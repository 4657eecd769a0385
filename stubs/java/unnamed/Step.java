// Stand-in for Compose foundation's press-release suspend lambdas; kind 0 ends an active task, 1 the current one.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class Step implements Function2 {
    public final Session2 session;
    public final Task task;
    public final byte kind;
    public Step(Session2 session, Task task, Continuation completion, byte kind) {
        this.session = session;
        this.task = task;
        this.kind = kind;
    }
    @Override
    public Object invoke(Object scope, Object completion) {
        return Unit.INSTANCE;
    }
}
