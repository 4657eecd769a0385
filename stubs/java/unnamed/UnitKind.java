// Stand-in for Compose's TextUnitType.
package unnamed;

public enum UnitKind {
    Unspecified,
    Sp,
    Em
}
