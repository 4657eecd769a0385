// Stand-in for camera-pipe's group of active streams.
package unnamed;

import java.util.List;

public final class StreamGroup {
    public List items;
}
