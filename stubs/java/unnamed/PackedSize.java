// Stand-in for Compose's IntSize: width in the high 32 bits, height in the low 32.
package unnamed;

public final class PackedSize {
    public final long packedSize;

    public PackedSize(long packedSize) {
        this.packedSize = packedSize;
    }
}
