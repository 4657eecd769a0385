/*
 * Opens the private shared-preferences store for app identity data and works out the sender ID
 * once, at construction. It uses the configured GCM sender ID when present, otherwise the project
 * number parsed out of the application ID; both results are kept in final fields.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

public final class AppIdentity {
    public static final String[] SCOPE_SUFFIXES = {"*", "FCM", "GCM", ""};
    public static final String PARAMS_KEY = "|S||P|";
    public static final String ID_KEY = "|S|id";
    public final SharedPreferences store;
    public final String senderId;

    public AppIdentity(FirebaseApp firebaseApp) {
        firebaseApp.assertNotDeleted();
        Context context = firebaseApp.applicationContext;
        this.store = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        firebaseApp.assertNotDeleted();
        FirebaseOptions firebaseOptions = firebaseApp.options;
        String senderId = firebaseOptions.gcmSenderId;
        if (senderId == null) {
            firebaseApp.assertNotDeleted();
            senderId = firebaseOptions.applicationId;
            // Only IDs with a "1:" or "2:" prefix are split; any other application ID is used
            // unchanged as the sender ID.
            if (senderId.startsWith("1:") || senderId.startsWith("2:")) {
                String[] split = senderId.split(":");
                // Exactly four colon-separated parts are required, e.g. "1:1234:android:abcd"
                // yields "1234"; a different part count or an empty second part leaves the sender
                // ID null.
                if (split.length != 4) {
                    senderId = null;
                } else {
                    String part = split[1];
                    senderId = part.isEmpty() ? null : part;
                }
            }
        }
        this.senderId = senderId;
    }
}
