/*
 * Encodes bytes as lowercase hex, two digits per byte.
 */
package unnamed;

/** Lowercase hex of bytes. */
public final class HexEncoding {
    private HexEncoding() {}

    public static String toHex(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking each nibble with 15 keeps negative bytes right: -1 gives "ff".
            out.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return out.toString();
    }
}
