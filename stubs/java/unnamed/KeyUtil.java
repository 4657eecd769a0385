package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the Compose runtime's updateChangedFlags under another name, and for the heartbeat storage's count
 * key and day format.
 */
public final class KeyUtil {
    public static final Key DEFAULT_KEY = new Key("fire-count");

    /** The UTC day of [millis], as yyyy-MM-dd. */
    public static String format(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    public static int updateChangedFlags(int flags) {
        return Bits.updateFlags(flags);
    }

    /** Compose's Key(nativeKeyCode): the key code in the high 32 bits. */
    public static long keyOf(int keyCode) {
        return (long) keyCode << 32;
    }
}
