// Stand-in for Compose's PathFillType: a is the default fill type.
package unnamed;

public final class PathFillType {
    public static final int a = 0;
}
