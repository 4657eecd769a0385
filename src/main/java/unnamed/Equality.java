package unnamed;

import app.jalvevex.R;
import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics.areEqual merged with the home screen's button labels. */
public final class Equality {
    public static final ComposableLambda ICON_START = new ComposableLambda(new ButtonLabel(R.string.action_retry));
    public static final ComposableLambda ICON_END = new ComposableLambda(new ButtonLabel(R.string.action_import_core));
    public static final ComposableLambda TOGGLE_ON = new ComposableLambda(new ButtonLabel(R.string.action_connect));
    public static final ComposableLambda TOGGLE_OFF = new ComposableLambda(new ButtonLabel(R.string.action_disconnect));
    public static final ComposableLambda ICON_ONLY = new ComposableLambda(new ButtonLabel(R.string.action_setup_core));

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean matches(String first, String second) {
        return Intrinsics.areEqual(first, second);
    }
}
