// Stand-in for the Deferred of a launched kotlinx.coroutines async block.
package unnamed;

public final class DeferredJob extends DeferredValue {
}
