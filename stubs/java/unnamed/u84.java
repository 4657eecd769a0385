// Stand-in for Compose's Shape: a makes the outline for a size and layout direction.
package unnamed;

public interface u84 {
    xz1 a(long size, Object layoutDirection, CacheDrawScope density);
}
