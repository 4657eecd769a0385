// Stand-in for Compose's SaveableStateRegistry.Entry: one registered provider.
package unnamed;

public interface CacheEntry {
}
