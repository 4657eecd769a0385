// Stand-in for camera-pipe's flow of graph events: the latest event.
package unnamed;

public final class GraphEventFlow {
    public volatile Object value;
    public void update(Object event) {
        value = event;
    }
}
