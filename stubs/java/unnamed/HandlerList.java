// Stand-in for a library list of registered handlers.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.functions.Function1;

public final class HandlerList {
    public final CopyOnWriteArrayList<Function1> handlers = new CopyOnWriteArrayList<>();
    public void register(Function1 handler) {
        handlers.add(handler);
    }
}
