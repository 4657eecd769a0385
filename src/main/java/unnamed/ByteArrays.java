/*
 * Shares one zero-length byte array and offers two int hash helpers.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteArrays {
    public static final byte[] emptyBytes;

    static {
        byte[] bArr = new byte[0];
        emptyBytes = bArr;
        ByteBuffer.wrap(bArr);
        ArrayReader arrayReader = new ArrayReader(bArr, 0, 0, false);
        try {
            // A MalformedDataException from this zero limit is rethrown as
            // IllegalArgumentException, so it fails class initialization.
            arrayReader.pushLimit(0);
        } catch (MalformedDataException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Folds each byte of bArr from index i2 for i3 bytes into seed i as i*31+byte, with bytes
     * sign-extended; seed 1 over {2, -1} gives 1*31+2=33, then 33*31-1=1022, and an i3 of 0
     * returns the seed unchanged.
     */
    public static int hashBytes(int i, byte[] bArr, int i2, int i3) {
        for (int i4 = i2; i4 < i2 + i3; i4++) {
            i = (i * 31) + bArr[i4];
        }
        return i;
    }

    public static int hashLong(long j) {
        // XORs the high 32 bits into the low 32 and keeps the low half, the same mix Long.hashCode
        // uses.
        return (int) (j ^ (j >>> 32));
    }
}
