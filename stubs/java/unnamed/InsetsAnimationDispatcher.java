// Stand-in for androidx.core's WindowInsetsAnimationCompat.Impl21: dispatch of an insets animation's start.
package unnamed;

import android.view.View;

public final class InsetsAnimationDispatcher {
    /** Called with each view whose insets animation starts; no callbacks are registered here, so it tells no one. */
    public static void dispatchStart(View view, InsetsAnimation animation, BoundsCompat bounds) {
    }
}
