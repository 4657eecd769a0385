package unnamed;

import kotlin.KotlinNothingValueException;

/** Kotlin's throw after a call that never returns, under a renamed name. */
public final class Unreachable {
    public static void raise() {
        throw new KotlinNothingValueException();
    }
}
