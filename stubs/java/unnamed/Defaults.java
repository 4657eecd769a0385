// Stand-in for the Image composable's shared measure policy.
package unnamed;

public final class Defaults {
    public static final ImageMeasurePolicy INITIAL = new ImageMeasurePolicy();

    private Defaults() {
    }
}
