// Kotlin's Function3 under its obfuscated name; d is invoke.
package unnamed;

import kotlin.jvm.functions.Function3;
public interface wq1 extends Function3 {
    Object d(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return d(first, second, third);
    }
}
