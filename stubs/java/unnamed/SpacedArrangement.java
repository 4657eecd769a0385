/*
 * Holds only the spacing and alignment; unlike Compose's spacedBy arrangement, it places no
 * children.
 */
package unnamed;

/** Stand-in for Arrangement.spacedBy. */
public final class SpacedArrangement {
    public final float space;
    public final SpacingAlignment alignment;

    public SpacedArrangement(float space, SpacingAlignment alignment) {
        this.space = space;
        this.alignment = alignment;
    }
}
