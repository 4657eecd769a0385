// Stand-in for Compose's ObserverModifierNode.
package unnamed;

public interface Invalidatable {
    void onObserverChanged();
}
