// Stand-in for Compose's IntSize: width in the high 32 bits, height in the low 32.
package unnamed;

public final class MeasuredSize {
    public final long packedSize;

    public MeasuredSize(long packedSize) {
        this.packedSize = packedSize;
    }
}
