package unnamed;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

/** Kotlin's Int.seconds under a renamed name. */
public final class Durations {
    public static long fromValue(int seconds) {
        return DurationKt.toDuration(seconds, DurationUnit.SECONDS);
    }
}
