// Stand-in for a Compose paging node: its scope and its ancestors by key.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import kotlinx.coroutines.CoroutineScope;

public abstract class Pager {
    public final Map ancestors = new HashMap();
    public abstract CoroutineScope coroutineScope();
}
