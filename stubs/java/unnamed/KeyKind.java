package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a Compose library composable whose restart lambda (ContentRestarter) the first commit holds; it draws nothing in this node tree. */
public final class KeyKind {
    public static void render(ArrayList interceptors, Payload modifier, CacheStore state, List listeners, List extraListeners, Logger first, Logger second, SuspendFunction2 next,
            Clock fallback, Composer composer, int changed, int changed1) {
    }
}
