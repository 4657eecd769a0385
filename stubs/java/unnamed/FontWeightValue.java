package unnamed;

/** Stand-in for Compose UI's FontWeight. */
public final class FontWeightValue {
    public final int weight;

    public FontWeightValue(int weight) {
        this.weight = weight;
    }
}
