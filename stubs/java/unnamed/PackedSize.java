// Stand-in for Compose's Size: width and height floats packed in one long.
package unnamed;

public final class PackedSize {
    public final long value;

    public PackedSize(long value) {
        this.value = value;
    }
}
