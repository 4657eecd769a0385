package unnamed;

/** Hash outline that R8 made from Kotlin data classes. */
public final class StringHash {
    public static int mix(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
