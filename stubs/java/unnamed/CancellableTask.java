package unnamed;

/** Stand-in for a task that can be cancelled. */
public interface CancellableTask {
    boolean cancel(boolean mayInterrupt);
}
