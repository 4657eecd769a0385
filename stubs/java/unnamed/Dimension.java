package unnamed;

/** Stand-in for Compose UI's Dp. */
public final class Dimension {
    public final float value;

    public Dimension(float value) {
        this.value = value;
    }
}
