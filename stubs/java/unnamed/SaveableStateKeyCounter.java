// Stand-in for a Compose state holder's counter of acquisitions (c) of a key.
package unnamed;

public final class SaveableStateKeyCounter {
    public final Object key;
    public int c;
    public SaveableStateKeyCounter(Object key) {
        this.key = key;
    }
}
