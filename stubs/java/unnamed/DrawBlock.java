// Stand-in for Compose's cached draw result over a lambda; kind says which.
package unnamed;

public final class DrawBlock {
    public final Object draw;
    public final byte kind;
    public DrawBlock(Object draw, byte kind) {
        this.draw = draw;
        this.kind = kind;
    }
}
