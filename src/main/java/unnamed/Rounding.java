package unnamed;

import kotlin.math.MathKt;

/** Kotlin's roundToInt under a renamed name. */
public final class Rounding {
    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }
}
