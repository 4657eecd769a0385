package unnamed;

/** Stand-in for Compose foundation's column measure policy. */
public final class ColumnMeasurePolicy {
}
