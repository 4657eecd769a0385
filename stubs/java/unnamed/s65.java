// Stand-in for a Compose state holder's counter of acquisitions (c) of a key.
package unnamed;

public final class s65 {
    public final Object key;
    public int c;
    public s65(Object key) {
        this.key = key;
    }
}
