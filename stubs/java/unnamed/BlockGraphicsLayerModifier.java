// Stand-in for Compose's graphics-layer node: its layer block.
package unnamed;

public final class BlockGraphicsLayerModifier {
    public hq1 C0;
}
