// Stand-in for R8-merged library statics (Compose's Arrangement helpers), with the members the code calls.
package unnamed;

public final class Flows {
    /** Compose's autoSaver: a restored value is used as it is. */
    public static final Saver DEFAULT_PROVIDER = restored -> restored;

    private Flows() {}

    /** Places items with equal gaps between them and none at the ends. */
    public static void placeSpaceBetween(int totalSize, int[] sizes, int[] outPositions, boolean reverseInput) {
        if (sizes.length == 0) {
            return;
        }
        int used = 0;
        for (int size : sizes) {
            used += size;
        }
        float gap = (float) (totalSize - used) / Math.max(sizes.length - 1, 1);
        float current = reverseInput && sizes.length == 1 ? gap : 0f;
        for (int n = 0; n < sizes.length; n++) {
            int index = reverseInput ? sizes.length - 1 - n : n;
            outPositions[index] = Math.round(current);
            current += sizes[index] + gap;
        }
    }

    /** Compose foundation's BasicText: a text node. */
    public static void labeled(String text, Modifier modifier, Options style, int overflow, boolean softWrap, int maxLines, int minLines, Object autoSize, Composer composer, int changed, int defaults) {
        composer.node("text", modifier, null).text = text;
    }

    /** Compose's findNearestAncestor: the ancestor a node holds under key, or null. */
    public static Object findAncestor(Pager node, Object key) {
        return node.ancestors.get(key);
    }
}
