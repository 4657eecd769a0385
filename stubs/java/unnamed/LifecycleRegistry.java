// Stand-in for androidx LifecycleRegistry: the current state (i) and the observers it moves along with it.
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class LifecycleRegistry extends Lifecycle {
    public final LifecycleOwner owner;
    public State i = State.INITIALIZED;
    private final LinkedHashMap<LifecycleObserver, Observed> observers = new LinkedHashMap<>();
    private final HashMap<tl2, LifecycleObserver> adapted = new HashMap<>();

    private static final class Observed {
        final LifecycleEventObserver observer;
        State state = State.INITIALIZED;

        Observed(LifecycleObserver observer) {
            this.observer = Lifecycling.lifecycleEventObserver(observer);
        }
    }

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** addObserver: the observer is brought up to the current state at once. */
    public final void a(LifecycleObserver observer) {
        Observed observed = new Observed(observer);
        if (observers.putIfAbsent(observer, observed) == null) sync(observed);
    }

    /** addObserver for an observer that takes the event alone. */
    public final void a(tl2 observer) {
        LifecycleEventObserver adapter = (owner, event) -> observer.onStateChanged(event);
        adapted.put(observer, adapter);
        a(adapter);
    }

    /** removeObserver. */
    public final void f(tl2 observer) {
        LifecycleObserver adapter = adapted.remove(observer);
        if (adapter != null) removeObserver(adapter);
    }

    /** setCurrentState. */
    public final void b(State state) {
        // Runs on any thread, unlike androidx's LifecycleRegistry, which throws when its state is
        // set off the main thread.
        i = state;
        // Notifies observers in the order they were added, even on the way down; androidx notifies
        // the newest first when moving down.
        for (Observed observed : new ArrayList<>(observers.values())) sync(observed);
        if (state == State.DESTROYED) observers.clear();
    }

    private void sync(Observed observed) {
        State target = getCurrentState();
        while (observed.state != target && observers.containsValue(observed)) {
            Event event = observed.state.compareTo(target) < 0 ? Event.upFrom(observed.state) : Event.downFrom(observed.state);
            if (event == null) break;
            observed.state = event.getTargetState();
            observed.observer.onStateChanged(owner, event);
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        a(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return i;
    }
}
