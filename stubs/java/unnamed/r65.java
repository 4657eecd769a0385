// Stand-in for the release of one acquisition of a Compose state holder's key.
package unnamed;

public final class r65 {
    public final s65 counter;
    public final u65 holder;
    public final Object key;
    public r65(s65 counter, u65 holder, Object key) {
        this.counter = counter;
        this.holder = holder;
        this.key = key;
    }
}
