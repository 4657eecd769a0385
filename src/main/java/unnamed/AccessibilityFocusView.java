package unnamed;

import android.view.View;

public final class AccessibilityFocusView
    extends dw2
    implements yl1 {

    /**
     * A focused area is reported only when some descendant of the view holds focus.
     */
    @Override
    public final void W(wl1 wl) {
        View view = ec2.y(this);
        wl.c(V.i0 && ec2.y(this).hasFocusable());
        View focus = view.findFocus();
        if (focus != null) {
            wl.d(ol1.a(focus, view));
        }
    }
}
