// Stand-in for foundation's size modifiers: a fillMaxWidth, b fillMaxSize, b() heightIn, f size, j width; sizes are not laid out here.
package unnamed;

public final class SizeModifiers {
    public static final FillElement a = new FillElement(), b = new FillElement();

    public static ew2 b(ew2 modifier, float min, float max, int mask) { return modifier; }

    public static ew2 f(ew2 modifier, float size) { return modifier; }

    public static ew2 j(float width) { return EmptyModifier.a; }
}
