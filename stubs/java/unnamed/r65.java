// Stand-in for the release of one acquisition of a Compose state holder's key.
package unnamed;

public final class r65 {
    public final s65 counter;
    public final SaveableStateHolder holder;
    public final Object key;
    public r65(s65 counter, SaveableStateHolder holder, Object key) {
        this.counter = counter;
        this.holder = holder;
        this.key = key;
    }
}
