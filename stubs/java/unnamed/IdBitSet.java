// Stand-in for Compose's SnapshotIdSet: ids below a bound, then two 64-bit words from lowerBound.
package unnamed;

public final class IdBitSet {
    public final long[] belowBound;
    public final long lowerBits;
    public final long upperBits;
    public final long lowerBound;

    public IdBitSet(long[] belowBound, long lowerBits, long upperBits, long lowerBound) {
        this.belowBound = belowBound;
        this.lowerBits = lowerBits;
        this.upperBits = upperBits;
        this.lowerBound = lowerBound;
    }
}
