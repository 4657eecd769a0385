// Stand-in for a Compose default shape set.
package unnamed;

public final class ShapeDefaults {
    public static final ShapeDefaults INSTANCE = new ShapeDefaults();
}
