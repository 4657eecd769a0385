// Stand-in for Compose's Recomposer: its lock (c), close cause (e) and state flow (u).
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class Recomposer {
    public final Object c = new Object();
    public Throwable e;
    public MutableStateFlow u;
}
