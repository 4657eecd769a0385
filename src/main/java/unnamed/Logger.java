package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's Function1 under its renamed name. Implementers write one of invoke, transform or handle;
 * the other two hand on to it.
 */
public interface Logger extends Function1 {
    @Override
    default Object invoke(Object value) {
        return transform(value);
    }

    default Object transform(Object value) {
        return handle(value);
    }

    default Object handle(Object value) {
        return invoke(value);
    }
}
