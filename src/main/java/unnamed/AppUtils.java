package unnamed;

import android.text.format.DateUtils;
import app.jalvevex.R;
import java.util.Locale;

/** The screens' formatters, merged with Compose's materializeModifier. */
public final class AppUtils {
    private static final String[] BYTE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return modifier;
    }

    public static String formatLabel(String label) {
        return label;
    }

    public static Locale currentLocale(Composer composer) {
        return composer.resources.getConfiguration().getLocales().get(0);
    }

    public static NumberFormatters numberFormats(Composer composer) {
        return new NumberFormatters(currentLocale(composer));
    }

    public static String formatBytes(long bytes, Composer composer) {
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < BYTE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return numberFormats(composer).decimalFormat.format(value) + " " + BYTE_UNITS[unit];
    }

    public static String formatPercent(float fraction, Composer composer) {
        return numberFormats(composer).percentFormat.format(fraction);
    }

    public static String formatVersion(long version, Composer composer) {
        return numberFormats(composer).groupingFreeFormat.format(version);
    }

    public static String formatRelativeTime(long time, long now, Composer composer) {
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static String connectionStateText(ConnectionState state, Composer composer) {
        int[] texts = {R.string.state_disconnected, R.string.state_connecting, R.string.state_connected, R.string.state_disconnecting, R.string.state_failed};
        return ResourceStrings.string(texts[state.ordinal()], composer);
    }
}
