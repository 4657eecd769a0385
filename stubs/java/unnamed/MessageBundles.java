// Stand-in for Firebase's notification-params check: a message bundle that carries a notification.
package unnamed;

import android.os.Bundle;

public final class MessageBundles {
    private MessageBundles() {
    }

    public static boolean hasNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"));
    }
}
