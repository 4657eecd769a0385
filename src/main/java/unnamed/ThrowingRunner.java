// Kotlin's Result.throwOnFailure under a renamed name.
package unnamed;

import kotlin.ResultKt;

public final class ThrowingRunner {
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
