// Stand-in for Compose's MutatorMutex: one tooltip shows at a time.
package unnamed;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class Coordinator {
    public final Mutex mutex = MutexKt.Mutex(false);
}
