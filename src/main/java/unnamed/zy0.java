package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.selects.SelectClause1;

public class zy0 extends p0 implements yy0 {
    @Override
    public final Object D(Continuation continuation) {
        return o(continuation);
    }

    @Override
    public final SelectClause1 q() {
        return getOnAwaitInternal();
    }

    public zy0(CoroutineContext context, boolean active) {
        super(context, active);
    }
}
