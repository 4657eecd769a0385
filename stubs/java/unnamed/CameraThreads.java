// Stand-in for CameraX's use case threads: their coroutine scope.
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class CameraThreads {
    public CoroutineScope scope;
}
