// Stand-in for a change from one library value to another.
package unnamed;

public final class he1 {
    public final wc5 previous;
    public final wc5 current;
    public he1(wc5 previous, wc5 current) {
        this.previous = previous;
        this.current = current;
    }
}
