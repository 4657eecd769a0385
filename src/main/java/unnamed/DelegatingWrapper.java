package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

/**
 * Pairs a key with a safe-cast function (handler) while keeping the innermost key as baseKey.
 */
public final class DelegatingWrapper implements CoroutineContext.Key {
    public final Function1 handler;
    public final CoroutineContext.Key baseKey;

    public DelegatingWrapper(CoroutineContext.Key key, Function1 handler) {
        this.handler = handler;
        // Nested wrappers are unwrapped so baseKey is always the original key.
        this.baseKey = key instanceof DelegatingWrapper ? ((DelegatingWrapper) key).baseKey : key;
    }
}
