// Stand-in for Compose's per-thread Paint used to apply font variations.
package unnamed;

public final class PaintCache {
    public static final ThreadLocal THREAD_PAINT = new ThreadLocal();

    private PaintCache() {
    }
}
