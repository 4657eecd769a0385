package unnamed;

/** The patterns the bundle's i2p networks are checked against. */
public final class I2pValidators {
    public static final SlugPattern ID = ReleaseValidators.SLUG_PATTERN;
    /** A b32 destination: 52 base32 characters, then ".b32.i2p". */
    public static final SlugPattern B32 = new SlugPattern("^[a-z2-7]{52}\\.b32\\.i2p$");
}
