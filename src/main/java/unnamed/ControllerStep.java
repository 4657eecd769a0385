// The apps list's steps over launcher entries; kind 0: not this app's own entry; kind 1: the entry as an AppEntry.
package unnamed;

import android.content.pm.ResolveInfo;
import java.util.Collections;
import kotlin.jvm.functions.Function1;

public final class ControllerStep implements Function1 {
    private final InstalledApps apps;
    private final byte kind;
    public ControllerStep(InstalledApps apps, byte kind) {
        this.apps = apps;
        this.kind = kind;
    }
    @Override
    public Object invoke(Object value) {
        ResolveInfo info = (ResolveInfo) value;
        String packageName = info.activityInfo.packageName;
        if (kind == 0) return !packageName.equals(apps.ownPackage);
        return Collections.singletonList(new AppEntry(packageName, String.valueOf(info.loadLabel(apps.packageManager))));
    }
}
