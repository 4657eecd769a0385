// Stand-in for kotlinx.coroutines' CompletableDeferred(value).
package unnamed;

public final class Deferreds {
    public static DeferredValue completed(Object value) {
        DeferredValue deferred = new DeferredValue();
        deferred.complete(value);
        return deferred;
    }
}
