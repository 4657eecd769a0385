// Stand-in for Firebase's heartbeat repository: reset on a heartbeat, updates launched in its scope.
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public abstract class HeartbeatRepository {
    public CoroutineScope scope;
    public abstract void reset(Object cause);
}
