// Stand-in for Material's Shapes (obfuscated name): c is the medium shape.
package unnamed;

public final class y84 {
    public static final y84 DEFAULT = new y84();
    public final Shape c = Shapes.rectangle;
}
