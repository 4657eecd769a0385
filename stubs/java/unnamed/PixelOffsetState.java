// Stand-in for material3's plain tooltip position provider: the gap between anchor and tooltip, in pixels.
package unnamed;

public final class PixelOffsetState {
    public final int spacing;

    public PixelOffsetState(int spacing) {
        this.spacing = spacing;
    }
}
