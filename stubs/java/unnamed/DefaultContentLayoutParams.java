// Stand-in for androidx activity-compose's default content layout parameters.
package unnamed;

import android.view.ViewGroup;

public final class DefaultContentLayoutParams {
    public static final ViewGroup.LayoutParams a = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
}
