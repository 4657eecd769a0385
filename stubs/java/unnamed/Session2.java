// Stand-in for a Compose foundation interaction session: its active press tasks, the current one and its scope.
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public abstract class Session2 {
    public final EntryMap activeTasks = new EntryMap();
    public Object recorder;
    public Task currentTask;
    public abstract void activate();
    public abstract CoroutineScope coroutineScope();
}
