// Kotlin's NoWhenBranchMatchedException under its obfuscated name.
package unnamed;

import kotlin.NoWhenBranchMatchedException;
public final class k63 {
    public static void j() {
        throw new NoWhenBranchMatchedException();
    }
}
