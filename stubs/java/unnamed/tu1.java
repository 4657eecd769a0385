// Stand-in for an R8-merged library class of layout and window constants, with the members the code reads.
package unnamed;

import android.graphics.Rect;

public final class tu1 {
    public static final BoundsReader API_29 = Api28BoundsReader.BOUNDS;

    public static final BoundsReader LEGACY = activity -> {
        Rect rect = new Rect();
        activity.getWindowManager().getDefaultDisplay().getRectSize(rect);
        return rect;
    };

    private tu1() {}
}
