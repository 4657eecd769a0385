// Stand-in for foundation's padding modifiers and PaddingValues; paddings are not laid out here.
package unnamed;

public final class jr2 {
    public static Modifier w(Modifier modifier, BasePaddingValues values) { return modifier; }

    public static Modifier z(Modifier modifier, float horizontal, float vertical, int mask) { return modifier; }

    public static Modifier y(Modifier modifier, float horizontal, float vertical) { return modifier; }

    public static Modifier B(Modifier modifier, float start, float top, float end, float bottom, int mask) { return modifier; }

    public static Modifier A(Modifier modifier, float start, float top, float end, float bottom) { return modifier; }

    public static PaddingValuesImpl c(float start, float top, float end, float bottom, int mask) { return new PaddingValuesImpl(start, top, end, bottom); }

    /** Compose's Animatable(initial). */
    public static Object a(float initial) {
        return initial;
    }
}
