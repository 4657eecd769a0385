// Stand-in for Compose foundation's horizontal align modifier.
package unnamed;

public final class AlignModifier extends Modifier {
    public final HorizontalAlignment alignment;

    public AlignModifier(HorizontalAlignment alignment) {
        super(null, null, null);
        this.alignment = alignment;
    }
}
