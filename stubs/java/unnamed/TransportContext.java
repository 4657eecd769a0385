// Stand-in for Firebase transport's TransportContext: a backend name and a priority.
package unnamed;

import com.google.android.datatransport.Priority;

public final class TransportContext {
    public final String backendName;
    public final Priority priority;

    public TransportContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
