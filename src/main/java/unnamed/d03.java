// Library helpers R8 merged under one name: the radio button's size in dp (x); Compose's rememberComposableLambda (A), clickable (j), collectAsState (l) and an icon (c).
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.StateFlow;

public final class d03 {
    public static final float x = 24.0F;

    public static final ImageVector c = new ImageVector("Rounded.AutoMode");

    public static ComposableLambdaImpl A(int key, Object block, Composer composer) {
        return new ComposableLambdaImpl(key, true, block);
    }

    public static Modifier j(Modifier modifier, boolean enabled, String label, Role role, Function0 onClick, int mask) {
        return new Modifier(modifier, onClick, null);
    }

    /** collectAsState: a state remembered at this position that the flow's values are copied into. */
    public static ComposeState l(StateFlow flow, Composer composer) {
        Object state = composer.L();
        if (state == Composers.EMPTY) {
            MutableState collected = new MutableState(flow.getValue());
            StateCollectionKt.collectInto(flow, collected);
            composer.i0(collected);
            state = collected;
        }
        return (ComposeState) state;
    }
}
