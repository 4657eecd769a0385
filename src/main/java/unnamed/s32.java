// Kotlin and kotlinx helpers merged under one obfuscated name: g = SupervisorJob().
package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

public final class s32 {
    public static CompletableJob g() {
        return SupervisorKt.SupervisorJob(null);
    }
}
