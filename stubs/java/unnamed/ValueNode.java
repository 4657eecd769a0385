// Stand-in for the Compose modifier node that ValueNodeElement makes.
package unnamed;

public final class ValueNode extends ModifierNode {
    public ValueKey key;
    public boolean invalidated;
}
