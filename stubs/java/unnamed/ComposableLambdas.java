package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for rememberComposableLambda and the clickable modifier. */
public final class ComposableLambdas {
    /** The lambda kept at this position, running the latest block, as layouts that keep it see the current state. */
    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        composer.startReplaceGroup(key);
        Object kept = composer.rememberedValue();
        if (kept == Composers.EMPTY) {
            kept = new ComposableLambda(block);
            composer.updateRememberedValue(kept);
        }
        composer.end(false);
        ((ComposableLambda) kept).block = block;
        return (ComposableLambda) kept;
    }

    public static Modifier clickable(Modifier modifier, boolean enabled, String label, Role role, Function0 onClick, int mask) {
        return new Modifier(modifier, onClick, null);
    }
}
