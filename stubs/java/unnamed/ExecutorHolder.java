// Stand-in for WorkManager's TaskExecutor: the executor that constraint listeners run on.
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public final Executor executor;

    public ExecutorHolder(Executor executor) {
        this.executor = executor;
    }
}
