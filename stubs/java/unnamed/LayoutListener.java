// Stand-in for Compose's DrawModifierNode.
package unnamed;

public interface LayoutListener {
    void applyLayout(DrawTarget scope);
}
