// Stand-in for androidx activity's enableEdgeToEdge block (kind 0 of an R8 group): sets the bars up for the current night mode.
package unnamed;

import android.app.Activity;
import android.view.View;

public final class EdgeToEdgeLambdas implements Runnable {
    public final EdgeToEdgeBase impl;
    public final SystemBarStyle statusBarStyle, navigationBarStyle;
    public final Activity activity;
    public final View view;
    public final byte kind;

    public EdgeToEdgeLambdas(EdgeToEdgeBase impl, SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Activity activity, View view, byte kind) {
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
