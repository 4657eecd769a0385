package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for Material's Surface: a node holding its content, clickable when given a handler. */
public final class Surfaces {
    /**
     * Shape, colors and elevations are ignored, where Material's Surface clips and paints with
     * them.
     */
    public static void surface(Modifier modifier, Shape shape, long color, long contentColor, float tonalElevation, float shadowElevation, ComposableLambda content,
            Composer composer, int changed, int mask) {
        composer.node("surface", modifier, content);
    }

    public static void clickableSurface(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, long color, long contentColor, float tonalElevation,
            float shadowElevation, Object border, Object interactionSource, ComposableLambda content, Composer composer, int changed, int mask) {
        UiNode node = composer.node("surface", modifier, content);
        node.onClick = onClick;
        node.enabled = (mask & 4) != 0 || enabled;
    }
}
