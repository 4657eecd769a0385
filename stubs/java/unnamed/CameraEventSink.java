// Stand-in for the channel that camera2-pipe's availability callback sends camera ids into.
package unnamed;

public interface CameraEventSink {
    void offer(Object event);
}
