// Stand-in for camera-pipe's graph processor: started under its lock.
package unnamed;

public final class GraphRunner {
    public final Object lock = new Object();
    public boolean processing;
    public void startProcessing() {
        processing = true;
    }
}
