package unnamed;

import android.content.Context;

public final class AppIdentity {
    public static final String[] SCOPE_SUFFIXES = {"*", "FCM", "GCM", ""};
    public static final Key PARAMS_KEY = new Key("|S||P|");
    public static final Key ID_KEY = new Key("|S|id");
    public final SettingsStore store;
    public final String senderId;

    public AppIdentity(FirebaseApp firebaseApp) {
        // The app is checked as not deleted before each read of its fields.
        firebaseApp.assertNotDeleted();
        Context context = firebaseApp.applicationContext;
        this.store = new SettingsStore(context, "com.google.android.gms.appid");
        firebaseApp.assertNotDeleted();
        FirebaseOptions firebaseOptions = firebaseApp.options;
        // The GCM sender id wins when it is present; otherwise the id is taken from the
        // application id.
        String senderId = firebaseOptions.gcmSenderId;
        if (senderId == null) {
            firebaseApp.assertNotDeleted();
            senderId = firebaseOptions.applicationId;
            // An application id such as "1:123:android:abc" yields "123". Ids that do not start
            // with "1:" or "2:" are used whole.
            if (senderId.startsWith("1:") || senderId.startsWith("2:")) {
                String[] split = senderId.split(":");
                // A prefixed id without exactly four parts, or with an empty second part, gives a
                // null sender id.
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
