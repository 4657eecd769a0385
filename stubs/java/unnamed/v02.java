// Stand-in for Compose's drawOutline.
package unnamed;

public final class v02 {
    public static void m(DrawScope scope, xz1 outline, long color) {
    }
}
