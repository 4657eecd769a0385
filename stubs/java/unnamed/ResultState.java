// Stand-in for androidx.concurrent's CallbackToFutureAdapter future: completed through its completer.
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class ResultState extends CompletableFuture<Object> {
    public final ResultBuilder completer;

    public ResultState(ResultBuilder completer) {
        this.completer = completer;
    }

    public boolean fail(Throwable error) {
        return completeExceptionally(error);
    }
}
