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

    /** Compose UI's alignments, merged here: j0 Start, b0 Center, h0 CenterVertically, g0 Top. */
    public static final Object j0 = new Object(), b0 = new Object();
    public static final VerticalAlignment h0 = new VerticalAlignment(), g0 = new VerticalAlignment();

    private tu1() {}
}
