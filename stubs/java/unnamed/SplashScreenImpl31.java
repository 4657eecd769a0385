// Stand-in for androidx core-splashscreen's SplashScreen.Impl31, which installs as Impl does on this host.
package unnamed;

import android.app.Activity;

public final class SplashScreenImpl31 extends SplashScreenImpl {
    public SplashScreenImpl31(Activity activity) {
        super(activity, (byte) 26);
    }
}
