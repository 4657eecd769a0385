package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for a nested Compose snapshot: its id, the ids it must not see, and its read and write observers. */
public class ChildSnapshot {
    public final long id;
    public final SnapshotSet invalid;
    public final Function1 readObserver;
    public final Function1 writeObserver;

    public ChildSnapshot(long id, SnapshotSet invalid, Function1 readObserver, Function1 writeObserver) {
        this.id = id;
        this.invalid = invalid;
        this.readObserver = readObserver;
        this.writeObserver = writeObserver;
    }
}
