// Stand-in for rememberSaveable's side effect (R8 lambda group, kind 0): brings the holder up to date.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MemoizedAction implements Function0 {
    private final MemoizedEntry entry;
    private final Saver saver;
    private final SaveableRegistry registry;
    private final String key;
    private final Object value;
    private final Object[] keys;
    public final byte kind;

    public MemoizedAction(MemoizedEntry entry, Saver saver, SaveableRegistry registry, String key, Object value, Object[] keys, byte kind) {
        this.entry = entry;
        this.saver = saver;
        this.registry = registry;
        this.key = key;
        this.value = value;
        this.keys = keys;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only copies fields; Compose's update also re-registers with the registry when the
        // registry or key changes.
        entry.saver = saver;
        entry.registry = registry;
        entry.key = key;
        entry.value = value;
        entry.keys = keys;
        return kotlin.Unit.INSTANCE;
    }
}
