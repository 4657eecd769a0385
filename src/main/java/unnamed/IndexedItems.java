/*
 * create returns a new IndexedItem built with 6 on every call.
 */
package unnamed;

public abstract class IndexedItems {
    static {
        new IndexedItem(0);
    }

    public static final IndexedItem create() {
        return new IndexedItem(6);
    }
}
