// Stand-in for a camera-pipe graph event listener.
package unnamed;

public interface GraphEventSink {
    void onEvent(Object key, Object event);
}
