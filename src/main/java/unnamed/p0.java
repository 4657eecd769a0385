package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

/** kotlinx.coroutines' AbstractCoroutine under its shrunk name; o is awaitInternal. */
public abstract class p0 extends AbstractCoroutine {
    public p0(CoroutineContext context, boolean active) {
        super(context, true, active);
    }

    public final Object o(Continuation continuation) {
        return awaitInternal(continuation);
    }
}
