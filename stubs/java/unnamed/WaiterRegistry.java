package unnamed;

/** Stand-in for a Compose broadcast frame clock: its waiters under a lock. */
public class WaiterRegistry {
    public final Object lock = new Object();
    public final java.util.List waiters = new java.util.ArrayList();
}
