// Stand-in for Compose's NestedScrollDispatcher with no parent: the parent consumes nothing.
package unnamed;

public class ScrollConnector {
    public Millis dispatchPreFling(long available) {
        return new Millis(0L);
    }

    public Millis dispatchPreScroll(long consumed, long available) {
        return new Millis(0L);
    }
}
