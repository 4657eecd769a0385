package unnamed;

import kotlin.jvm.functions.Function0;

/** An icon button stand-in. */
public final class Execute {
    private Execute() {}

    /** Stand-in for Material's IconButton: a clickable node holding its content. */
    public static void render(Function0 onClick, Payload modifier, boolean enabled, Object colors, Object interactionSource, Object shape, ComposableLambda content,
            Composer composer, int changed, int mask) {
        composer.node("iconButton", null, content).onClick = onClick;
    }
}
