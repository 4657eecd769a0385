package unnamed;

/** Stand-in for the Compose snapshot's invalid-id set. */
public class SnapshotSet {
}
