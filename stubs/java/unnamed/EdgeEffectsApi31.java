// Stand-in for androidx EdgeEffectCompat's API 31 calls.
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class EdgeEffectsApi31 {
    public static EdgeEffect create(Context context) {
        return new EdgeEffect(context, null);
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        return edgeEffect.getDistance();
    }
}
