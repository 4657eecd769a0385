// Stand-in for Compose's ModifierNodeElement: makes a modifier node and updates it.
package unnamed;

public abstract class ModifierElement {
    public abstract ModifierNode create();

    public abstract void update(ModifierNode node);
}
