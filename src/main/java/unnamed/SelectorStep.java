// Merged key selectors; kind 22: a launcher entry's package name.
package unnamed;

import android.content.pm.ResolveInfo;
import kotlin.jvm.functions.Function1;

public final class SelectorStep implements Function1 {
    private final byte kind;
    public SelectorStep(byte kind) {
        this.kind = kind;
    }
    @Override
    public Object invoke(Object value) {
        return ((ResolveInfo) value).activityInfo.packageName;
    }
}
