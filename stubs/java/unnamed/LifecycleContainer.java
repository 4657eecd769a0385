// Stand-in for androidx ActivityResultRegistry's LifecycleContainer: a lifecycle and the observers a registration added to it.
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import java.util.ArrayList;

public final class LifecycleContainer {
    public final LifecycleRegistry a;
    public final ArrayList<LifecycleObserver> b = new ArrayList<>();

    public LifecycleContainer(LifecycleRegistry lifecycle) {
        a = lifecycle;
    }
}
