// Stand-in for androidx activity's enableEdgeToEdge block (kind 0 of an R8 group): sets the bars up for the current night mode.
package unnamed;

import android.app.Activity;
import android.view.View;

public final class s91 implements Runnable {
    public final v91 impl;
    public final um4 statusBarStyle, navigationBarStyle;
    public final Activity activity;
    public final View view;
    public final byte kind;

    public s91(v91 impl, um4 statusBarStyle, um4 navigationBarStyle, Activity activity, View view, byte kind) {
        this.impl = impl;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        impl.b(statusBarStyle, navigationBarStyle, activity.getWindow(), view, statusBarStyle.dark(view.getResources()), navigationBarStyle.dark(view.getResources()));
    }
}
