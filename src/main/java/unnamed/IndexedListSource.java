/*
 * A source that loads list items by index and reports whether more remain.
 */
package unnamed;

import java.util.List;

public interface IndexedListSource {

    List loadItems(Integer index);

    boolean hasMore();
}
