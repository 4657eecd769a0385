package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Stand-in for a Compose library composable whose restart lambda (ContentRestarter) the app holds (it draws nothing in this node tree), merged with KeyEventType. */
public final class KeyKind {
    public static void render(ArrayList interceptors, Payload modifier, CacheStore state, List listeners, List extraListeners, Function1 first, Function1 second, Function2 next,
            Function0 fallback, Composer composer, int changed, int changed1) {
    }

    /** Compose's KeyEventType of an Android key event: 2 down, 1 up, 0 other. */
    public static int eventType(android.view.KeyEvent event) {
        int action = event.getAction();
        return action == android.view.KeyEvent.ACTION_DOWN ? 2 : action == android.view.KeyEvent.ACTION_UP ? 1 : 0;
    }
}
