// PackageManager.ResolveInfoFlags.of(0) under a renamed name.
package unnamed;

import android.content.pm.PackageManager;

public final class ResolveFlags {
    public static PackageManager.ResolveInfoFlags get() {
        // A flags value of 0 asks PackageManager for no extra resolve options.
        return PackageManager.ResolveInfoFlags.of(0);
    }
}
