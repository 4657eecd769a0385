// Stand-in for Compose's BuildDrawCacheParams: the size (d) and layout direction.
package unnamed;

public interface CacheParams {
    long d();
    Object getLayoutDirection();
}
