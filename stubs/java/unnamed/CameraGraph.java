// Stand-in for camera-pipe's CameraGraph: its closed flag, listeners and runner.
package unnamed;

public final class CameraGraph {
    public final CloseFlag closed = new CloseFlag();
    public final GraphListeners listeners = new GraphListeners();
    public final GraphRunner runner = new GraphRunner();
}
