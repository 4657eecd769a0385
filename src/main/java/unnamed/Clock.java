package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's Function0 under its renamed name. Implementers write one of invoke, get, create,
 * resolve, provide or compute; the others hand on to it.
 */
public interface Clock extends Function0 {
    @Override
    default Object invoke() {
        return get();
    }

    default Object get() {
        return create();
    }

    default Object create() {
        return resolve();
    }

    default Object resolve() {
        return provide();
    }

    default Object provide() {
        return compute();
    }

    default Object compute() {
        return invoke();
    }
}
