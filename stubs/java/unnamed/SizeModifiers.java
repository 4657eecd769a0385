// Stand-in for foundation's size modifiers: a fillMaxWidth, b fillMaxSize, b() heightIn, f size, j width; sizes are not laid out here.
package unnamed;

public final class SizeModifiers {
    public static final FillElement a = new FillElement(), b = new FillElement();

    public static Modifier b(Modifier modifier, float min, float max, int mask) { return modifier; }

    public static Modifier f(Modifier modifier, float size) { return modifier; }

    public static Modifier j(float width) { return EmptyModifier.a; }
}
