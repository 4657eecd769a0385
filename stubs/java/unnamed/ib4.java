// Stand-in for Compose's Offset: x and y floats packed in one long.
package unnamed;

public final class ib4 {
    public final long a;
    public ib4(long a) {
        this.a = a;
    }
}
