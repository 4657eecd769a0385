package unnamed;

/** Stand-in for a text-input session's state: the current request and its pending tasks. */
public final class LifecycleState {
    public final java.util.concurrent.atomic.AtomicReference current;
    public final java.util.List tasks = new java.util.ArrayList();

    public LifecycleState(java.util.concurrent.atomic.AtomicReference current) {
        this.current = current;
    }
}
