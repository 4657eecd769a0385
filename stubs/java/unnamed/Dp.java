// Stand-in for Compose's Dp: a value in dp; a compares two.
package unnamed;

public final class Dp {
    public final float V;
    public Dp(float value) {
        V = value;
    }
    public static int a(float a, float b) {
        return Float.compare(a, b);
    }
}
