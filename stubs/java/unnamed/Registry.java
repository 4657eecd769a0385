// Stand-in for a library's bindings registry: its entries under a lock.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class Registry {
    public final ReentrantLock lock = new ReentrantLock();
    public final Map entries = new HashMap();
}
