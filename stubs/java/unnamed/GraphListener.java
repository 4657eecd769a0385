// Stand-in for one camera-pipe graph listener under its key.
package unnamed;

public final class GraphListener {
    public final Object key;
    public final GraphEventSink listener;
    public GraphListener(Object key, GraphEventSink listener) {
        this.key = key;
        this.listener = listener;
    }
    public Object getKey() {
        return key;
    }
}
