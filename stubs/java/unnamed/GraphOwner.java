// Stand-in for camera-pipe's graph holder: the graph, its reference and state, and the surfaces per stream.
package unnamed;

import java.util.List;

public abstract class GraphOwner {
    public final GraphRef graphRef = new GraphRef();
    public final GraphState graphState = new GraphState();
    public ComposeState surfaceMap;
    public abstract CameraGraph graph();
    public abstract List surfacesFor(List streams);
}
