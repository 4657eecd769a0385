package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's lazy in NONE mode: computed on first use, with no locking. */
public final class ProtoSerializer implements LazyValue {
    public Function0 initializer;
    public Object policy;

    @Override
    public Object getValue() {
        if (policy == PolicyHelper.UNINITIALIZED) {
            policy = initializer.invoke();
            initializer = null;
        }
        return policy;
    }

    @Override
    public boolean isInitialized() {
        return policy != PolicyHelper.UNINITIALIZED;
    }
}
