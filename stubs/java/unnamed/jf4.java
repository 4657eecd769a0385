// Stand-in for Compose's frame clock: its lock (d) and waiters (f).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class jf4 {
    public final Object d = new Object();
    public final List f = new ArrayList();
}
