/*
 * Builds five number formats for one locale and keeps them in final fields: integers, decimals
 * with at most one fraction digit, zero-padded two-digit integers, percentages, and integers
 * without grouping separators. Each one goes through ZipValidator.applyLocale with the same locale
 * before it is stored.
 */
package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

public final class NumberFormatters {
  public final NumberFormat decimalFormat;
  public final NumberFormat groupingFreeFormat;
  public final NumberFormat integerFormat;
  public final NumberFormat percentFormat;
  public final NumberFormat twoDigitFormat;

  public NumberFormatters(Locale locale) {
    NumberFormat integerInstance = NumberFormat.getIntegerInstance(locale);
    integerInstance.getClass();
    ZipValidator.applyLocale(integerInstance, locale);
    integerFormat = integerInstance;

    NumberFormat decimalInstance = NumberFormat.getNumberInstance(locale);
    // With zero to one fraction digits and the default half-even rounding, 3.25 formats as "3.2"
    // and 3.0 as "3".
    decimalInstance.setMaximumFractionDigits(1);
    decimalInstance.setMinimumFractionDigits(0);
    ZipValidator.applyLocale(decimalInstance, locale);
    decimalFormat = decimalInstance;

    NumberFormat twoDigitInstance = NumberFormat.getIntegerInstance(locale);
    // Pads 7 to "07"; with grouping off, 1234 prints as "1234" rather than "1,234" in an English
    // locale.
    twoDigitInstance.setMinimumIntegerDigits(2);
    twoDigitInstance.setGroupingUsed(false);
    ZipValidator.applyLocale(twoDigitInstance, locale);
    twoDigitFormat = twoDigitInstance;

    NumberFormat percentInstance = NumberFormat.getPercentInstance(locale);
    percentInstance.getClass();
    ZipValidator.applyLocale(percentInstance, locale);
    percentFormat = percentInstance;

    NumberFormat groupingFreeInstance = NumberFormat.getIntegerInstance(locale);
    groupingFreeInstance.setGroupingUsed(false);
    ZipValidator.applyLocale(groupingFreeInstance, locale);
    groupingFreeFormat = groupingFreeInstance;
  }
}
