/*
 * Creates and updates value nodes for a key. Both paths copy the key and mark the node
 * invalidated, and equality depends on the key alone.
 */
package unnamed;

public final class ValueNodeElement extends ModifierElement {
    public final ValueKey key;
    public ValueNodeElement(ValueKey key) {
        super();
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ValueNodeElement) {
            ValueNodeElement other2 = (ValueNodeElement) other;
            return Equality.equal(key, other2.key);
        }
        return false;
    }

    @Override
    public ModifierNode create() {
		ValueNode node = new ValueNode();
		node.key = this.key;
		node.invalidated = true;
		return node;
    }

    @Override
    public void update(ModifierNode node) {
        ValueNode valueNode = (ValueNode) node;
        valueNode.key = key;
        valueNode.invalidated = true;
    }

	@Override
	public int hashCode() {
        int result = key.hashCode();
		// The flag and the added Boolean hash are constants, leaving the key's hash as the only
		// input from this element.
		int r = (StringFormatter.combine(31 * result, 31, false));
		return Boolean.hashCode(true) + r;
	}

}
