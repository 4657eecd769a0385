// Stand-in for the unidentified library channel whose current guard ConnectionGuard checks.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class GuardedChannel {
    public final AtomicReference current = new AtomicReference();
}
