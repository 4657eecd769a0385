// Stand-in for Compose's DrawScope and ContentDrawScope: the surface a draw call paints on.
package unnamed;

public interface DrawTarget {
    /** The size of the area, as a packed Size. */
    long getSize();

    /** drawContent: draws the node's own content. */
    void prepare();

    void drawRect(long color, long topLeft, long size, float alpha);

    /** drawRect with defaults: bit 1 of mask keeps topLeft at 0, bit 2 the whole size, bit 3 full alpha. */
    static void fillRect(DrawTarget target, long color, long topLeft, long size, float alpha, int mask) {
        target.drawRect(color, (mask & 2) != 0 ? 0L : topLeft, (mask & 4) != 0 ? target.getSize() : size, (mask & 8) != 0 ? 1.0f : alpha);
    }
}
