// Stand-in for Compose's view-interop focus helper.
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class FocusInteropUtils {
    /** The area of the focused view in the host view's coordinates. */
    public static Rect a(View focused, View host) {
        Rect rect = new Rect();
        focused.getDrawingRect(rect);
        if (focused != host && host instanceof ViewGroup) {
            ((ViewGroup) host).offsetDescendantRectToMyCoords(focused, rect);
        }
        return rect;
    }
}
