// Stand-in for androidx's BackEventCompat: how far a back gesture has gone.
package unnamed;

public final class ProgressSample {
    public final float fraction;

    public ProgressSample(float fraction) {
        this.fraction = fraction;
    }
}
