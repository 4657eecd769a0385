// Stand-in for Play services' Tasks.await: blocks for the task's result.
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TaskResults {
    private TaskResults() {
    }

    public static Object await(Future task) throws ExecutionException, InterruptedException {
        return task.get();
    }
}
