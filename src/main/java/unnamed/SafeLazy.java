/*
 * Lazy value computed at most once by double-checked locking: the volatile value starts as the
 * UNINITIALIZED sentinel, getValue returns it without locking once it is set, and otherwise runs
 * the initializer under the lock.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.functions.Function0;

public final class SafeLazy implements LazyValue, Serializable {
    public volatile Object value;

    public Function0 initializer;

    public final Object lock;

    public SafeLazy(Function0 initializer) {
        this.initializer = initializer;
        this.value = PolicyHelper.UNINITIALIZED;
        // The lock is the instance itself, so outside code that synchronizes on this object
        // contends with initialization.
        this.lock = this;
    }

    public final boolean isInitialized() {
        return this.value != PolicyHelper.UNINITIALIZED;
    }

    @Override
    public final Object getValue() {
        Object current = this.value;
        Object computed;
        if (current != PolicyHelper.UNINITIALIZED) {
            return current;
        } else {
            synchronized (this.lock) {
                Object stored = this.value;
                // Checked again under the lock, so a thread that lost the race uses the stored
                // value; if init throws, the value stays the sentinel and the next call retries.
                if (stored == PolicyHelper.UNINITIALIZED) {
                    Function0 init = this.initializer;
                    init.getClass();
                    stored = init.invoke();
                    this.value = stored;
                    // Dropping the initializer after success releases whatever it captured.
                    this.initializer = null;
                }
                computed = stored;
            }
            return computed;
        }
    }

    @Override
    public final String toString() {
        // toString never forces the computation.
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
