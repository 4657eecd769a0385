/*
 * Passes wl.c whether V.i0 holds and this node's view hasFocusable(), then, only when findFocus()
 * returns a view, passes wl.d FocusInteropUtils.a(focus, view).
 */
package unnamed;

import android.view.View;

public final class AccessibilityFocusView
    extends ModifierNode
    implements FocusPropertiesModifierNode {

    @Override
    public final void W(FocusProperties wl) {
        View view = ec2.y(this);
        wl.c(V.i0 && ec2.y(this).hasFocusable());
        View focus = view.findFocus();
        if (focus != null) {
            wl.d(FocusInteropUtils.a(focus, view));
        }
    }
}
