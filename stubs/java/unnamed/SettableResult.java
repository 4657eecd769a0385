// Stand-in for a future completed later with set.
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

public final class SettableResult implements LoadResult {
    private final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean set(Object value) {
        return future.complete(value);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }
}
