// Stand-in for Material's Shapes: c is the medium shape.
package unnamed;

public final class MaterialShapes {
    public static final MaterialShapes DEFAULT = new MaterialShapes();
    public final Shape c = Shapes.rectangle;
}
