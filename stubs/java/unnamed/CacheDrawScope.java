// Stand-in for Compose's CacheDrawScope: its params (V); a records the draw block.
package unnamed;

public final class CacheDrawScope {
    public CacheParams V;
    public DrawBlock block;
    public Object a(DrawBlock block) {
        this.block = block;
        return block;
    }
}
