// Stand-in for the release of one acquisition of a Compose state holder's key.
package unnamed;

public final class SaveableStateKeyRelease {
    public final SaveableStateKeyCounter counter;
    public final SaveableStateHolder holder;
    public final Object key;
    public SaveableStateKeyRelease(SaveableStateKeyCounter counter, SaveableStateHolder holder, Object key) {
        this.counter = counter;
        this.holder = holder;
        this.key = key;
    }
}
