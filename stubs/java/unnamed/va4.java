// Stand-in for Compose's graphics-layer node: its layer block.
package unnamed;

public final class va4 {
    public hq1 C0;
}
