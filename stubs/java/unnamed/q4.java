// Stand-in for androidx ActivityResultRegistry's LifecycleContainer: a lifecycle and the observers a registration added to it.
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import java.util.ArrayList;

public final class q4 {
    public final zl2 a;
    public final ArrayList<LifecycleObserver> b = new ArrayList<>();

    public q4(zl2 lifecycle) {
        a = lifecycle;
    }
}
