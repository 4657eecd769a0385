// Stand-in for the Compose snapshot system's global write observers and their lock.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Listeners {
    public static final Object LOCK = new Object();

    public static final List listeners = new ArrayList();

    private Listeners() {
    }
}
