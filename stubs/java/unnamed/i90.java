// Stand-in for a library pair (a, b).
package unnamed;

public final class i90 {
    public final Object a;
    public final Object b;
    public i90(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
