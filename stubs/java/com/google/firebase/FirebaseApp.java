// Stand-in for Firebase's FirebaseApp: the application context and options, with no Google services.
package com.google.firebase;

import android.content.Context;
import java.util.HashMap;

public class FirebaseApp {
    public final Context applicationContext;
    public final FirebaseOptions options;

    public FirebaseApp(Context applicationContext, FirebaseOptions options) {
        this.applicationContext = applicationContext;
        this.options = options;
        synchronized (FirebaseApp.class) {
            if (instance == null) {
                instance = this;
            }
        }
    }

    /** The components the app was set up with, by type; this stand-in registers none. */
    public final HashMap<Class<?>, Object> components = new HashMap<>();

    private static FirebaseApp instance;

    /** The default app, the first one made; IllegalStateException until one has been. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return instance;
    }

    /** Nothing deletes this stand-in, so the check always passes. */
    public void assertNotDeleted() {
    }
}
