// Stand-in for kotlinx.coroutines' Deferred as CameraX uses it: a value with completion handlers.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public class DeferredValue {
    private final List<Function1> handlers = new ArrayList<>();
    private boolean done;
    private Object value;
    public synchronized void invokeOnCompletion(Function1 handler) {
        if (done) handler.invoke(null);
        else handlers.add(handler);
    }
    public void complete(Object value) {
        List<Function1> pending;
        synchronized (this) {
            done = true;
            this.value = value;
            pending = new ArrayList<>(handlers);
        }
        // Handlers always get a null cause, unlike kotlinx, which passes the failure.
        for (Function1 handler : pending) handler.invoke(null);
    }
}
