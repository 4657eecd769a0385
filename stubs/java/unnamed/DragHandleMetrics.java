// Stand-in for material3's drag handle size, in dp.
package unnamed;

public final class DragHandleMetrics {
    public static final float size = 4.0f;
}
