// Stand-in for Compose's OffsetNode: the offset (j0, k0) and whether it is placed RTL-aware (n0).
package unnamed;

public final class OffsetNode {
    public float j0;
    public float k0;
    public boolean n0;
}
