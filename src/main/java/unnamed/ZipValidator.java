package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Merged helpers; applyLocale gives a number format the locale's digits and separators. */
public final class ZipValidator {
    public static void applyLocale(NumberFormat format, Locale locale) {
        if (format instanceof DecimalFormat) ((DecimalFormat) format).setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(locale));
    }

    /** Whether [bytes] is a readable I2P reseed zip: a zip holding at least one routerInfo-*.dat. */
    public static boolean isValid(byte[] bytes) {
        boolean routerInfo = false;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                String name = entry.getName();
                routerInfo |= name.startsWith("routerInfo-") && name.endsWith(".dat");
                zip.readAllBytes();
            }
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
        return routerInfo;
    }

    /** Preconditions.checkArgument: fails with the message when the condition is false. */
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Compose's lerp of ints: start at fraction 0, stop at fraction 1. */
    public static int lerpInt(float fraction, int start, int stop) {
        return start + Math.round((stop - start) * fraction);
    }

    public static float lerpFloat(float start, float stop, float fraction) {
        return start + (stop - start) * fraction;
    }
}
