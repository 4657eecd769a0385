// Stand-in for foundation's partial rounded-corner shapes (obfuscated name).
package unnamed;

public final class bw3 {
    public static Shape b(int corners) {
        return Shapes.rectangle;
    }
}
