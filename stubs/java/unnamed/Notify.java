// Stand-in for WorkManager's merged runnables; kind 16 hands a tracker's value to each listener.
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class Notify implements Runnable {
    public final List listeners;
    public final CacheHolder tracker;
    public final byte kind;

    public Notify(List listeners, CacheHolder tracker, byte kind) {
        this.listeners = listeners;
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object listener : listeners) {
            ((Function1) listener).invoke(tracker.value);
        }
    }
}
