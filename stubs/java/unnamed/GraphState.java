// Stand-in for camera-pipe's graph state: the graph and its status, moved through transitions.
package unnamed;

public final class GraphState {
    public final Object lock = new Object();
    public CameraGraph graph;
    public GraphStateValue status = GraphStateValue.CLOSED;
    public void transition(GraphStateValue status, Object cause) {
        this.status = status;
    }
}
