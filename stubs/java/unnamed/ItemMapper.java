package unnamed;

/** Stand-in for a Compose item-key function (Function1). */
public interface ItemMapper extends hq1 {
}
