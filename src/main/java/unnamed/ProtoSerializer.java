package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's lazy in NONE mode: computed on first use, with no locking. */
public final class ProtoSerializer implements LazyValue {
    public Function0 clock;
    public Object policy;

    @Override
    public Object getValue() {
        if (policy == PolicyHelper.UNINITIALIZED) {
            policy = clock.invoke();
            clock = null;
        }
        return policy;
    }

    @Override
    public boolean isInitialized() {
        return policy != PolicyHelper.UNINITIALIZED;
    }
}
