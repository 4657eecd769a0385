// Stand-in for camera-pipe's current graph reference.
package unnamed;

public final class GraphRef {
    public CameraGraph graph;
}
