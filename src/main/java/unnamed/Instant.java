/*
 * Stores a point in time as whole seconds plus a nanosecond part. Instants compare by seconds
 * first and then by nanos, and print as ISO-8601 style UTC text ending in Z. The constructor
 * rejects seconds outside a fixed range, and MIN and MAX hold the lowest and highest seconds it
 * accepts.
 */
package unnamed;

import java.io.Serializable;

public final class Instant implements Comparable, Serializable {
    public static final Instant MAX;
    public static final Instant MIN;
    public final long seconds;
    public final int nanos;

    static {
        // MIN sits exactly on the lower bound. MAX uses the upper limit minus one, because the
        // constructor rejects that limit itself.
        MIN = new Instant(0, -31557014167219200L);
        MAX = new Instant(999999999, 31556889864403199L);
    }

    /**
     * Takes nanos first and seconds second. Only seconds is range-checked; nanos is stored as
     * given.
     */
    public Instant(int i, long j) {
        this.seconds = j;
        this.nanos = i;
        if (-31557014167219200L > j || j >= 31556889864403200L) {
            Failures.fail("Instant exceeds minimum or maximum instant");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Instant)) {
                return false;
            }
            Instant instant = (Instant) obj;
            if (!((this.seconds > instant.seconds ? 1 : (this.seconds == instant.seconds ? 0 : -1)) == 0) || this.nanos != instant.nanos) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.nanos * 51) + Long.hashCode(this.seconds);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        Instant instant = (Instant) obj;
        int r5 = Equality.compareLongs(this.seconds, instant.seconds);
        if (r5 != 0) {
            return r5;
        }
        return Equality.compareInts(this.nanos, instant.nanos);
    }

    @Override
    public final String toString() {
        long j;
        String str;
        StringBuilder sb = new StringBuilder();
        // Splits seconds into a day count rounded toward negative infinity and a seconds-of-day
        // from 0 to 86399. For seconds = -1, j4 becomes -1 and i becomes 86399, which is 23:59:59
        // on the day before day 0.
        long j2 = this.seconds;
        long j3 = 86400;
        long j4 = j2 / j3;
        if ((j2 ^ j3) < 0 && j4 * j3 != j2) {
            j4--;
        }
        long j6 = j2 % j3;
        // adds one day when the remainder is negative
        long j7 = (((j6 ^ j3) & (-j6 | j6)) >> 63) & j3;
        int i = (int) (j6 + j7);
        long j9 = 719468 + j4;
        // Moves negative day counts up by whole 146097-day blocks so the arithmetic below sees
        // only non-negative values. The removed 400-year multiple is kept in j and added back at
        // j15.
        if (j9 < 0) {
            long j10 = ((j4 + 719469) / 146097) - 1;
            j = j10 * 400;
            j9 += (-j10) * 146097;
        } else {
            j = 0;
        }
        // Estimates the year from the day count and steps back one year if the estimate
        // overshoots. That leaves j13 as the day within a year that starts in March.
        long j11 = (j9 * 400 + 591) / 146097;
        long j12 = ((j11 / 4) + (j11 * 365)) - (j11 / 100);
        long j13 = j9 - (j12 + (j11 / 400));
        if (j13 < 0) {
            j11--;
            long j14 = ((j11 / 4) + (j11 * 365)) - (j11 / 100);
            j13 = j9 - (j14 + (j11 / 400));
        }
        long j15 = j11 + j;
        int i2 = (int) j13;
        // i3 counts months from March, so i4 wraps it into 1..12. The i3 / 10 term moves January
        // and February into the next year.
        int i3 = ((i2 * 5) + 2) / 153;
        int i4 = ((i3 + 2) % 12) + 1;
        int i5 = (i2 - (((i3 * 306) + 5) / 10)) + 1;
        int i6 = (int) (j15 + (i3 / 10));
        int i7 = i / 3600;
        int i8 = i - (i7 * 3600);
        int i9 = i8 / 60;
        int i10 = i8 - (i9 * 60);
        // Pads years below 1000 in magnitude to four digits by adding or subtracting 10000 and
        // then dropping the extra 1. So 5 gives 10005 and then 0005, and -5 gives -10005 and then
        // -0005. Years from 10000 up get a leading plus sign.
        if (Math.abs(i6) < 1000) {
            StringBuilder sb2 = new StringBuilder();
            if (i6 >= 0) {
                sb2.append(i6 + 10000);
                sb2.deleteCharAt(0);
            } else {
                sb2.append(i6 - 10000);
                sb2.deleteCharAt(1);
            }
            sb.append((CharSequence) sb2);
        } else {
            if (i6 >= 10000) {
                sb.append('+');
            }
            sb.append(i6);
        }
        sb.append('-');
        DateFormatting.appendPadded(sb, sb, i4);
        sb.append('-');
        DateFormatting.appendPadded(sb, sb, i5);
        sb.append('T');
        DateFormatting.appendPadded(sb, sb, i7);
        sb.append(':');
        DateFormatting.appendPadded(sb, sb, i9);
        sb.append(':');
        DateFormatting.appendPadded(sb, sb, i10);
        int i11 = this.nanos;
        // A zero nanos part prints no fraction at all.
        if (i11 != 0) {
            sb.append('.');
            int i12 = 0;
            int[] iArr;
            // Counts how many POWERS_OF_TEN entries after the first divide nanos exactly. The
            // count is then rounded down to a multiple of three, so the fraction keeps whole
            // three-digit groups.
            while (true) {
                iArr = DateFormatting.POWERS_OF_TEN;
                int next = i12 + 1;
                if (i11 % iArr[next] != 0) {
                    break;
                }
                i12 = next;
            }
            int i13 = i12 - (i12 % 3);
            int i14 = i11 / iArr[i13];
            StringBuilder sb3 = new StringBuilder();
            // Adding the table entry at 9 - i13 and dropping its first character left-pads i14
            // with zeros to that entry's length minus one.
            sb3.append(iArr[9 - i13] + i14);
            str = sb3.toString();
            str = str.substring(1);
            sb.append(str);
        }
        sb.append('Z');
        return sb.toString();
    }
}
