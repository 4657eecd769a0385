package unnamed;

import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.CoroutineContext;

/** Kotlin's AbstractCoroutineContextKey under its renamed name: a sub-key over an inner key, with its cast. */
public final class DispatcherKey extends AbstractCoroutineContextKey {
    public final CoroutineContext.Key inner;
    public final Logger handler;

    public DispatcherKey(CoroutineContext.Key inner, Logger handler) {
        super(inner, handler);
        this.inner = inner;
        this.handler = handler;
    }
}
