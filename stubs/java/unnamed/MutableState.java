package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Stand-in for the Compose runtime's MutableState: a composition that read it composes again when it changes. */
public class MutableState implements ComposeState {
    private Object value;
    private final Set<Composer> readers = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public MutableState(Object value) {
        this.value = value;
    }

    public Object getValue() {
        Composer reader = Composer.current.get();
        if (reader != null) readers.add(reader);
        return value;
    }

    public void setValue(Object value) {
        if (java.util.Objects.equals(this.value, value)) return;
        this.value = value;
        for (Composer composer : readers.toArray(new Composer[0])) composer.invalidate();
    }
}
