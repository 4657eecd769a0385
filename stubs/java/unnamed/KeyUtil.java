package unnamed;

/** Stand-in for the Compose runtime's updateChangedFlags under another name. */
public final class KeyUtil {
    public static int updateChangedFlags(int flags) {
        return Bits.updateFlags(flags);
    }
}
