// Stand-in for Compose's LayoutAwareModifierNode.
package unnamed;

public interface LayoutAware {
    void onLayoutChanged();

    void onRemeasured();
}
