// Stand-in for Compose's text preparation cache: the cached offset.
package unnamed;

public final class Focus {
    public Integer cachedOffset;
}
