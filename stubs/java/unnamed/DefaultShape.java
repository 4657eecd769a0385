// Stand-in for a Compose default shape set.
package unnamed;

public final class DefaultShape {
    public static final DefaultShape INSTANCE = new DefaultShape();
}
