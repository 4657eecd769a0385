// Stand-in for foundation's fill modifiers.
package unnamed;

public final class FillElement extends Modifier {
    public FillElement() {
        super(null, null, null);
    }
}
