// Stand-in for Compose animation's FastOutSlowInEasing.
package unnamed;

public final class EasingCurves {
    public static final ProgressEasing.Curve defaultCurve = new ProgressEasing.Curve(0.4f, 0.0f, 0.2f, 1.0f);
}
