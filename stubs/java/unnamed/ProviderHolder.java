// Stand-in for androidx.core's AccessibilityNodeInfoCompat: holds the platform node info.
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class ProviderHolder {
    public final AccessibilityNodeInfo provider;

    public ProviderHolder(AccessibilityNodeInfo provider) {
        this.provider = provider;
    }
}
