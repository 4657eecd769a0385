// Stand-in for Firebase transport's PriorityMapping: the stored number of each priority.
package unnamed;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
    public static int toInt(Priority priority) {
        return priority.ordinal();
    }
}
