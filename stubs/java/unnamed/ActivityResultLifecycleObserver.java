// Stand-in for the lifecycle observer androidx ActivityResultRegistry.register adds: the callback receives results while started.
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityResultLifecycleObserver implements LifecycleEventObserver {
    public final ActivityResultRegistry registry;
    public final String key;
    public final Callback callback;
    public final ActivityResultContracts contract;

    public ActivityResultLifecycleObserver(ActivityResultRegistry registry, String key, Callback callback, ActivityResultContracts contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    /** androidx ActivityResultCallback. */
    public interface Callback {
        void a(Object result);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            registry.e.put(key, this);
            ActivityResultContracts.Result pending = registry.g.remove(key);
            if (pending != null) callback.a(contract.b(pending.resultCode, pending.data));
        } else if (event == Lifecycle.Event.ON_STOP) {
            registry.e.remove(key);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            registry.f(key);
        }
    }
}
