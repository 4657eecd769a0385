// Stand-in for a cache whose entries expire by the clock it is given.
package unnamed;

import java.util.HashMap;

public final class TimedCache {
    public final TimeSource time;
    public final HashMap entries = new HashMap();

    public TimedCache(TimeSource time) {
        this.time = time;
    }
}
