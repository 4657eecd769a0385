// Stand-in for Compose's node invalidation under a merged name.
package unnamed;

public final class ParseVersion {
    /** invalidateDraw: the host view draws again. */
    public static void invalidate(ModifierNode node) {
        if (node.host != null) {
            node.host.invalidate();
        }
    }

    public static SharedValue create(int value) {
        return new SharedValue(value);
    }

    /** Compose's paint modifier; the node tree draws nothing, so the chain is kept as it is. */
    public static Modifier build(Modifier modifier, LazyItem painter, ModifierSpec contentScale, ContentAlignment alignment,
            float alpha, Object colorFilter, int defaults) {
        return modifier;
    }

    /** Compose's depth order: shallower nodes first, ties by identity. */
    public static final java.util.Comparator NODE_ORDER = (a, b) -> {
        int byDepth = Integer.compare(((TreeNode) a).getDepth(), ((TreeNode) b).getDepth());
        return byDepth != 0 ? byDepth : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
    };

    /** Compose's Density of a context. */
    public static ScreenDensity density(android.content.Context context) {
        android.content.res.Resources resources = context.getResources();
        return new ScreenDensity(resources.getDisplayMetrics().density, resources.getConfiguration().fontScale);
    }
}
