// Stand-in for the Image composable's measure policy.
package unnamed;

public final class ImageMeasurePolicy {
}
