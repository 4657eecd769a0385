// Stand-in for camera-pipe's graph listeners and the flow of graph events.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class GraphListeners {
    public final GraphEventFlow stateFlow = new GraphEventFlow();
    public final List entries = new ArrayList();
}
