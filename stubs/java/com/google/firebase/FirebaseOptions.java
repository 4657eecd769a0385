// Stand-in for Firebase's FirebaseOptions: the ids a FirebaseApp is set up with.
package com.google.firebase;

public final class FirebaseOptions {
    public final String applicationId;
    public final String gcmSenderId;

    public FirebaseOptions(String applicationId, String gcmSenderId) {
        this.applicationId = applicationId;
        this.gcmSenderId = gcmSenderId;
    }
}
