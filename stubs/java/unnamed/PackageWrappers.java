// Stand-in for Play services' Wrappers: the package manager wrapper of a context.
package unnamed;

import android.content.Context;

public final class PackageWrappers {
    public final Context context;

    private PackageWrappers(Context context) {
        this.context = context;
    }

    public static PackageWrappers of(Context context) {
        return new PackageWrappers(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
