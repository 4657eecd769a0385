// Stand-in for Compose's FocusProperties under its obfuscated name: c sets canFocus, d the focused area.
package unnamed;

import android.graphics.Rect;

public interface wl1 {
    void c(boolean canFocus);

    void d(Rect focusedArea);
}
