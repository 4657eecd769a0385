// Stand-in for the per-key entries of a Compose state holder.
package unnamed;

public final class StateTable {
    public final MutableScatterMap b = new MutableScatterMap();
}
