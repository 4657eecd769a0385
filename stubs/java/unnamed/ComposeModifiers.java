package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for Compose's width, clickable and rememberComposableLambda under renamed names. */
public final class ComposeModifiers {
    /**
     * Returns modifier unchanged, where Compose adds a fill-width element.
     */
    public static Modifier fillMaxWidth(Modifier modifier) {
        return modifier;
    }

    public static Modifier clickable(Modifier modifier, boolean enabled, String label, Object role, Function0 onClick, int mask) {
        return new Modifier(modifier, onClick, null);
    }

    public static RingHandler composableLambda(int key, RingHandler block, Composer composer) {
        return block;
    }
}
