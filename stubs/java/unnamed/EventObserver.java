// Stand-in for lifecycle-compose's observer of a lifecycle for an effect target.
package unnamed;

import androidx.lifecycle.LifecycleObserver;

public final class EventObserver implements LifecycleObserver {
    public final ij0 target;
    public final byte kind;
    public EventObserver(ij0 target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
