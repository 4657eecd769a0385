// Stand-in for Compose's FocusProperties: c sets canFocus, d the focused area.
package unnamed;

import android.graphics.Rect;

public interface FocusProperties {
    void c(boolean canFocus);

    void d(Rect focusedArea);
}
