// Stand-in for foundation's RowScopeInstance: a is weight(1f).
package unnamed;

public final class RowScopeInstance {
    public static Modifier a() {
        return new LayoutWeightElement(1.0f, true);
    }
}
