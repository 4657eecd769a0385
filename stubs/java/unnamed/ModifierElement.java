// Stand-in for Compose's ModifierNodeElement: makes a modifier node and updates it.
package unnamed;

public abstract class ModifierElement {
    public abstract dw2 create();

    public abstract void update(dw2 node);
}
