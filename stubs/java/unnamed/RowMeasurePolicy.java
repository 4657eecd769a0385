package unnamed;

/** Stand-in for Compose foundation's row measure policy. */
public final class RowMeasurePolicy {
}
