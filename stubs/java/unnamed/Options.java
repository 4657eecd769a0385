package unnamed;

/** Stand-in for Compose UI's TextStyle under its renamed name. */
public class Options {
    public Options() {
    }

    public Options(long color, long fontSize, FontWeightValue fontWeight, long letterSpacing, byte textAlign, long lineHeight, int mask) {
    }
}
