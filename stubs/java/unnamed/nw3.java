// Stand-in for RowScope.weight(1f) (obfuscated name).
package unnamed;

public final class nw3 {
    public static Modifier a() {
        return new oi2(1.0f, true);
    }
}
