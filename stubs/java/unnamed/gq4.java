// Stand-in for a holder of a colour producer (V).
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class gq4 {
    public final AtomicReference V = new AtomicReference();
}
