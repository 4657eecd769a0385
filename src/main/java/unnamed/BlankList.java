// Kotlin's EmptyList under a renamed name.
package unnamed;

import java.util.AbstractList;

public final class BlankList extends AbstractList {
    /**
     * One shared instance serves every use.
     */
    public static final BlankList INSTANCE = new BlankList();
    @Override
    public Object get(int index) {
        // Size is always zero, so every index throws, and the message names it.
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }
    @Override
    public int size() {
        return 0;
    }
}
