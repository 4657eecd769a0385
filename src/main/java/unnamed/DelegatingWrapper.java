package unnamed;

/**
 * Pairs a key with a logger while keeping the innermost key as baseKey.
 */
public final class DelegatingWrapper implements ContextKey {
    public final Logger handler;
    public final ContextKey baseKey;

    public DelegatingWrapper(ContextKey key, Logger handler) {
        this.handler = handler;
        // Nested wrappers are unwrapped so baseKey is always the original key.
        this.baseKey = key instanceof DelegatingWrapper ? ((DelegatingWrapper) key).baseKey : key;
    }
}
