package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Kotlin's exhaustive-when failure under a renamed name. */
public final class PlatformUtil {
    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
