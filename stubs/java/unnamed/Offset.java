// Stand-in for Compose's Offset: x and y floats packed in one long.
package unnamed;

public final class Offset {
    public final long a;
    public Offset(long a) {
        this.a = a;
    }
}
