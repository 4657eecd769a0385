// Stand-in for Firebase's default app lookup.
package unnamed;

import com.google.firebase.FirebaseApp;

public final class AppHolder {
    public static FirebaseApp get() {
        return FirebaseApp.getInstance();
    }
}
