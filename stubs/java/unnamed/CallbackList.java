// Stand-in for androidx.concurrent's cancellation future of a completer.
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CallbackList extends CompletableFuture<Object> {
}
