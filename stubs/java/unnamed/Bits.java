package unnamed;

/** Stand-in for the Compose runtime's updateChangedFlags; this composer reads no change flags, so they pass as they are. */
public final class Bits {
    public static int updateFlags(int flags) {
        return flags;
    }

    public static int changedFlags(int flags) {
        return flags;
    }

    public static int encode(int flags) {
        return flags;
    }
}
