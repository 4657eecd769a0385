package unnamed;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under its obfuscated name; g is invoke. */
public interface hq1 extends Function1 {
    Object g(Object value);

    @Override
    default Object invoke(Object value) {
        return g(value);
    }
}
