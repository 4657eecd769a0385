// Stand-in for the Compose runtime's anchor search: where a group's anchor is, or would go, in a list sorted by location.
package unnamed;

import java.util.List;

public final class AnchorSearch {
    private AnchorSearch() {
    }

    /** The first position whose anchor lies at or after [index]; [size] bounds the locations. */
    public static int find(List anchors, int index, int size) {
        int low = 0;
        int high = anchors.size();
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (((AnchorRef) anchors.get(mid)).location < Math.min(index, size)) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }
}
