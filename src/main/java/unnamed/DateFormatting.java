package unnamed;

/** The digit helpers Instant's ISO-8601 text uses (kotlin.time's, internal there). */
public final class DateFormatting {
    public static final int[] POWERS_OF_TEN = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    private DateFormatting() {
    }

    /** Appends number to out as at least two digits. */
    public static void appendPadded(StringBuilder builder, StringBuilder out, int number) {
        if (number < 10) {
            out.append('0');
        }
        out.append(number);
    }
}
