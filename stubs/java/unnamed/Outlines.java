// Stand-in for Compose's drawOutline (m).
package unnamed;

public final class Outlines {
    public static void m(DrawScope scope, xz1 outline, long color) {
    }
}
