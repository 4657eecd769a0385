package unnamed;

/** Stand-in for a Compose item-content function (Function1). */
public interface RequestMarker extends hq1 {
}
