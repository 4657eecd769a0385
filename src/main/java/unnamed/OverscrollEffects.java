/*
 * Lazily creates and caches EdgeEffect instances for the four sides of a scrolling area, all
 * tinted with one color and sized from one packed size. Each getter builds its effect on first use
 * through createEdgeEffect and returns the cached one after that; the secondary fields are not
 * filled here. The static helpers report whether an effect is still animating or, on API 31 and
 * up, holds a stretch distance, and both give false for null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

public final class OverscrollEffects {
    public final Context context;
    public EdgeEffect bottomEdge;
    public EdgeEffect topEdge;
    public EdgeEffect leftEdge;
    public EdgeEffect rightEdge;
    public EdgeEffect secondaryTopEdge;
    public EdgeEffect secondaryBottomEdge;
    public EdgeEffect secondaryLeftEdge;
    public EdgeEffect secondaryRightEdge;
    public final int color;
    /**
     * Packs two ints into the high and low 32 bits; zero means no size is set, and new effects
     * then keep their default size.
     */
    public long size = 0;

    public OverscrollEffects(Context context, int color) {
        this.context = context;
        this.color = color;
    }

    public static boolean isRunning(EdgeEffect edgeEffect) {
        if (edgeEffect == null) {
            return false;
        }
        return !edgeEffect.isFinished();
    }

    public static boolean hasDistance(EdgeEffect edgeEffect) {
        if (edgeEffect == null) {
            return false;
        }
        // the stretch distance is only reported from API 31 on
        float distance = Build.VERSION.SDK_INT >= 31 ? EdgeEffectsApi31.getDistance(edgeEffect) : 0.0f;
        // Below API 31 the distance is taken as 0, so this returns false for every effect there.
        return distance != 0.0f;
    }

    public final EdgeEffect createEdgeEffect(ScrollAxis scrollAxis) {
        EdgeEffect edgeEffect;
        // API 31 and up use the factory in the API 31 helper; older versions get a
        // LegacyEdgeEffect.
        if (Build.VERSION.SDK_INT >= 31) {
            edgeEffect = EdgeEffectsApi31.create(this.context);
        } else {
            edgeEffect = new LegacyEdgeEffect(this.context);
        }
        edgeEffect.setColor(this.color);
        // A zero packed size means no size has been recorded, so setSize is skipped.
        if (!PackedSizes.areEqual(this.size, 0L)) {
            // Vertical effects take the high half as the first setSize argument and the low half
            // as the second, and horizontal ones swap them: with high 100 and low 40, a vertical
            // effect gets setSize(100, 40) and a horizontal one gets setSize(40, 100).
            if (scrollAxis == ScrollAxis.Vertical) {
                long j = this.size;
                edgeEffect.setSize((int) (j >> 32), (int) (j & 4294967295L));
            } else {
                long j2 = this.size;
                edgeEffect.setSize((int) (j2 & 4294967295L), (int) (j2 >> 32));
            }
        }
        return edgeEffect;
    }

    /**
     * Top and bottom effects are built on the vertical axis, and left and right on the horizontal
     * one.
     */
    public final EdgeEffect getTopEdge() {
        EdgeEffect edgeEffect = this.topEdge;
        if (edgeEffect == null) {
            EdgeEffect createEdgeEffect = createEdgeEffect(ScrollAxis.Vertical);
            this.topEdge = createEdgeEffect;
            return createEdgeEffect;
        }
        return edgeEffect;
    }

    /**
     * Once cached, an effect is never rebuilt, so later changes to size do not reach it.
     */
    public final EdgeEffect getLeftEdge() {
        EdgeEffect edgeEffect = this.leftEdge;
        if (edgeEffect == null) {
            EdgeEffect createEdgeEffect = createEdgeEffect(ScrollAxis.Horizontal);
            this.leftEdge = createEdgeEffect;
            return createEdgeEffect;
        }
        return edgeEffect;
    }

    public final EdgeEffect getRightEdge() {
        EdgeEffect edgeEffect = this.rightEdge;
        if (edgeEffect == null) {
            EdgeEffect createEdgeEffect = createEdgeEffect(ScrollAxis.Horizontal);
            this.rightEdge = createEdgeEffect;
            return createEdgeEffect;
        }
        return edgeEffect;
    }

    public final EdgeEffect getBottomEdge() {
        EdgeEffect edgeEffect = this.bottomEdge;
        if (edgeEffect == null) {
            EdgeEffect createEdgeEffect = createEdgeEffect(ScrollAxis.Vertical);
            this.bottomEdge = createEdgeEffect;
            return createEdgeEffect;
        }
        return edgeEffect;
    }
}
