// Stand-in for DataStore's SingleProcessCoordinator: orders the updates of one file within this process.
package unnamed;

public final class SequencedLock {
    public final String path;

    public SequencedLock(String path) {
        this.path = path;
    }
}
