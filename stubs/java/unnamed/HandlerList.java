// Stand-in for a library list of registered handlers.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class HandlerList {
    public final CopyOnWriteArrayList<Logger> handlers = new CopyOnWriteArrayList<>();
    public void register(Logger handler) {
        handlers.add(handler);
    }
}
