/*
 * Hands window insets to a view through dispatchApplyWindowInsets and returns the insets that call
 * produces.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsDispatcher {

  public static WindowInsets dispatchInsets(View view, WindowInsets insets) {
    int insetsValue = InsetsConstants.VALUE;
    return view.dispatchApplyWindowInsets(insets);
  }

}
