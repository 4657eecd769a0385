// Stand-in for Compose's Density: converts dp to pixels.
package unnamed;

public interface DensityScope {
    float toPx(float dp);

    default int roundToPx(float dp) {
        return Math.round(toPx(dp));
    }
}
