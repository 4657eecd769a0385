// Stand-in for camera-pipe's closed flag.
package unnamed;

public final class CloseFlag {
    private volatile boolean closed;
    public boolean isClosed() {
        return closed;
    }
    public void close() {
        closed = true;
    }
}
