// Stand-in for androidx.core's WindowInsetsAnimationCompat: the insets types, interpolator and duration.
package unnamed;

public final class InsetsAnimation {
    public final int typeMask;
    public final long durationMillis;

    public InsetsAnimation(int typeMask, long durationMillis) {
        this.typeMask = typeMask;
        this.durationMillis = durationMillis;
    }
}
