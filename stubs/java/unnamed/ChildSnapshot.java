package unnamed;

/** Stand-in for a nested Compose snapshot: its id, the ids it must not see, and its read and write observers. */
public class ChildSnapshot {
    public final long id;
    public final SnapshotSet invalid;
    public final hq1 readObserver;
    public final hq1 writeObserver;

    public ChildSnapshot(long id, SnapshotSet invalid, hq1 readObserver, hq1 writeObserver) {
        this.id = id;
        this.invalid = invalid;
        this.readObserver = readObserver;
        this.writeObserver = writeObserver;
    }
}
