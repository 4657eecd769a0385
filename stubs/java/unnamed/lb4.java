// Stand-in for foundation's size modifiers (obfuscated name): a fillMaxWidth, b fillMaxSize, b() heightIn, f size, j width; sizes are not laid out here.
package unnamed;

public final class lb4 {
    public static final sh1 a = new sh1(), b = new sh1();

    public static ew2 b(ew2 modifier, float min, float max, int mask) { return modifier; }

    public static ew2 f(ew2 modifier, float size) { return modifier; }

    public static ew2 j(float width) { return bw2.a; }
}
