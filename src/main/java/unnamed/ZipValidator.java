package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/** Merged helpers; applyLocale gives a number format the locale's digits and separators. */
public final class ZipValidator {
    public static void applyLocale(NumberFormat format, Locale locale) {
        if (format instanceof DecimalFormat) ((DecimalFormat) format).setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(locale));
    }

    /** Preconditions.checkArgument: fails with the message when the condition is false. */
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
