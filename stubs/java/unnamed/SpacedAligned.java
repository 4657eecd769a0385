// Stand-in for foundation's spacedBy arrangement.
package unnamed;

public final class SpacedAligned extends HorizontalArrangement {
    public final float space;

    public SpacedAligned(float space, Assertions alignment) {
        this.space = space;
    }
}
