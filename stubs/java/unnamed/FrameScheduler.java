package unnamed;

/** Stand-in for Compose's frame clock: its callbacks under a lock. */
public class FrameScheduler {
    public final Object lock = new Object();
    public final java.util.List callbacks = new java.util.ArrayList();
}
