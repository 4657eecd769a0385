// Stand-in for a box's measure policy.
package unnamed;

public final class BoxMeasurePolicy {
}
