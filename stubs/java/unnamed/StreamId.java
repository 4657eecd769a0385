// Stand-in for camera-pipe's StreamId.
package unnamed;

public final class StreamId {
}
