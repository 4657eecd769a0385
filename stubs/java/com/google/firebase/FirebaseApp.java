// Stand-in for Firebase's FirebaseApp: the application context and options, with no Google services.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public final Context applicationContext;
    public final FirebaseOptions options;

    public FirebaseApp(Context applicationContext, FirebaseOptions options) {
        this.applicationContext = applicationContext;
        this.options = options;
    }

    /** Nothing deletes this stand-in, so the check always passes. */
    public void assertNotDeleted() {
    }
}
