// Stand-in for Compose's node invalidation under a merged name.
package unnamed;

public final class ParseVersion {
    /** invalidateDraw: the host view draws again. */
    public static void invalidate(dw2 node) {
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
}
