// Stand-in for androidx.collection's MutableLongObjectMap: slots in groups of eight, a control byte each.
package unnamed;

import java.util.Arrays;

public final class EntryMap {
    public Object[] elements = new Object[8];
    public long[] metadata = {0x8080808080808080L, 0x8080808080808080L};
    public void clear() {
        Arrays.fill(elements, null);
        Arrays.fill(metadata, 0x8080808080808080L);
    }
}
