package unnamed;

/** Stand-in for SubcomposeLayout: a node whose measure function composes its slots. */
public final class Layouts {
    public static void layout(Modifier modifier, MeasureFunction measure, Composer composer, int changed, int mask) {
        UiNode node = composer.node("layout", modifier, null);
        composer.nodes.push(node);
        measure.invoke(new SubcomposeScope(composer), 0L);
        composer.nodes.pop();
    }
}
