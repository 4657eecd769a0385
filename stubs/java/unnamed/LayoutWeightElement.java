// Stand-in for foundation's LayoutWeightElement, the layout weight modifier.
package unnamed;

public final class LayoutWeightElement extends Modifier {
    public LayoutWeightElement(float weight, boolean fill) {
        super(null, null, null);
    }
}
