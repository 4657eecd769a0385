package unnamed;

import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

/** Kotlin's AbstractCoroutineContextKey under its renamed name: a sub-key over an inner key, with its cast. */
public final class DispatcherKey extends AbstractCoroutineContextKey {
    public final CoroutineContext.Key inner;
    public final Function1 handler;

    public DispatcherKey(CoroutineContext.Key inner, Function1 handler) {
        super(inner, handler);
        this.inner = inner;
        this.handler = handler;
    }
}
