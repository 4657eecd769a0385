package unnamed;

/**
 * Lifecycle observer that ignores every event; onEvent is empty.
 */
public final class NoOpListener implements LifecycleObserver {
    @Override
    public final void onEvent(LifecycleSource lifecycleSource, LifecycleEvent lifecycleEvent) {
    }
}
