// Stand-in for androidx core-splashscreen's SplashScreen.Impl (kind 26 of an R8 group): install puts the theme named after the splash in place.
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

public class SplashScreenImpl {
    public final Activity activity;
    public final byte kind;

    public SplashScreenImpl(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** install: with no splash theme on this host, the activity's own theme stays. */
    public void x() {
        TypedValue value = new TypedValue();
        Resources.Theme theme = activity.getTheme();
        int attr = activity.getResources().getIdentifier("postSplashScreenTheme", "attr", activity.getPackageName());
        if (attr != 0 && theme.resolveAttribute(attr, value, true) && value.resourceId != 0) activity.setTheme(value.resourceId);
    }
}
