// Stand-in for ImageVector.Builder (obfuscated name); paths are not drawn here.
package unnamed;

import java.util.List;
public final class d62 {
    private final String name;

    public d62(String name, float width, float height, float viewportWidth, float viewportHeight, long tint, int blendMode, boolean autoMirror, int mask) {
        this.name = name;
    }

    public static void a(d62 builder, List nodes, ud4 fill) {
    }

    public e62 b() {
        return new e62(name);
    }
}
