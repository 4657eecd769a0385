// Stand-in for Compose's SaveableHolder: the remembered value with the saver, registry, key and inputs it was made with.
package unnamed;

public final class MemoizedEntry {
    public Saver saver;
    public SaveableRegistry registry;
    public String key;
    public Object value;
    public Object[] keys;

    public MemoizedEntry(Saver saver, SaveableRegistry registry, String key, Object value, Object[] keys) {
        this.saver = saver;
        this.registry = registry;
        this.key = key;
        this.value = value;
        this.keys = keys;
    }
}
