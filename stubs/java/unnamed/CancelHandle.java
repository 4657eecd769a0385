// Stand-in for a camera-pipe completion handle: handlers run when it completes.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class CancelHandle {
    private final List<Function1> handlers = new ArrayList<>();
    public void onCompletion(Function1 handler) {
        handlers.add(handler);
    }
    public void complete(Object result) {
        for (Function1 handler : new ArrayList<>(handlers)) handler.invoke(result);
    }
}
