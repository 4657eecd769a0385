/*
 * Until policy holds something other than PolicyHelper.UNINITIALIZED, getValue runs the
 * initializer and publishes its result with a compare-and-set. After that, every read returns the
 * stored value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.functions.Function0;

/** Kotlin's lazy in PUBLICATION mode: the initializer may run on several threads; the first value stored wins. */
public final class JsonSerializer implements LazyValue {
    private static final AtomicReferenceFieldUpdater<JsonSerializer, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(JsonSerializer.class, Object.class, "policy");

    public volatile Function0 initializer;
    public volatile Object policy;

    @Override
    public Object getValue() {
        Object value = policy;
        if (value != PolicyHelper.UNINITIALIZED) {
            return value;
        }
        Function0 initializer = this.initializer;
        if (initializer != null) {
            Object computed = initializer.invoke();
            // Only the thread whose compare-and-set replaces UNINITIALIZED keeps its result and
            // drops the initializer. A losing thread throws away what it computed.
            if (VALUE.compareAndSet(this, PolicyHelper.UNINITIALIZED, computed)) {
                this.initializer = null;
                return computed;
            }
        }
        // This line is reached when another thread already cleared the initializer or won the
        // compare-and-set. That thread stored its value before clearing the initializer, so policy
        // holds it.
        return policy;
    }

    @Override
    public boolean isInitialized() {
        return policy != PolicyHelper.UNINITIALIZED;
    }
}
