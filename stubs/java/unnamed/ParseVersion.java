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
}
