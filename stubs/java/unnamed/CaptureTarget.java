// Stand-in for CameraX's capture request target: the active stream group and all streams.
package unnamed;

public final class CaptureTarget {
    public StreamGroup streamGroup;
    public Iterable streams;
    public Iterable getStreams() {
        return streams;
    }
}
