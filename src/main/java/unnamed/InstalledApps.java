// The installed apps that have a launcher entry, read through the package manager, for the apps list.
package unnamed;

import android.content.pm.PackageManager;

public final class InstalledApps {
    public final PackageManager packageManager;
    public final String ownPackage;
    public InstalledApps(PackageManager packageManager, String ownPackage) {
        this.packageManager = packageManager;
        this.ownPackage = ownPackage;
    }
}
