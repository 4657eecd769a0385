// Stand-in for foundation's partial rounded-corner shapes (obfuscated name).
package unnamed;

public final class bw3 {
    public static u84 b(int corners) {
        return ey4.w;
    }
}
