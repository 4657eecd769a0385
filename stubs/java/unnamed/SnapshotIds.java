package unnamed;

/** Stand-in for the Compose snapshot id counter and its lock. */
public final class SnapshotIds {
    public static final Object lock = new Object();
    public static long nextId = 1;
}
