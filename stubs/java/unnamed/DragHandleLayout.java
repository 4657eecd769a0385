// Stand-in for material3's TooltipBox: runs the content, and the tooltip while its state shows it.
package unnamed;

public final class DragHandleLayout {
    public static final Shape shape = new Shape();

    public static void render(PixelOffsetState position, ComposableLambda tooltip, DragHandleState state, Modifier modifier, boolean focusable,
            RingHandler content, Composer composer, int changed) {
        if (state.visible) {
            tooltip.invoke(composer, 0);
        }
        content.invoke(null, composer, 0);
    }
}
