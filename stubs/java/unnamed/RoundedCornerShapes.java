// Stand-in for foundation's partial rounded-corner shapes.
package unnamed;

public final class RoundedCornerShapes {
    public static Shape b(int corners) {
        return Shapes.rectangle;
    }
}
