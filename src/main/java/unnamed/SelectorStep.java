// Merged key selectors; kind 22: a launcher entry's package name.
package unnamed;

import android.content.pm.ResolveInfo;

public final class SelectorStep implements hq1 {
    private final byte kind;
    public SelectorStep(byte kind) {
        this.kind = kind;
    }
    @Override
    public Object g(Object value) {
        return ((ResolveInfo) value).activityInfo.packageName;
    }
}
