/*
 * Cache that forwards lookups, membership checks, map views and peeks unchanged to a wrapped
 * cache.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function0;

public final class DelegatingCache implements Cache {
  public final BaseCache cache;
  public final CachePolicy policy;

  public DelegatingCache(BaseCache cache, CachePolicy policy) {
    this.cache = cache;
    this.policy = policy;
  }

  @Override
  public final CacheEntry get(String path, Function0 valueProvider) {
    return cache.get(path, valueProvider);
  }

  @Override
  public final boolean contains(Object key) {
    return cache.contains(key);
  }

  @Override
  public final Map asMap() {
    return cache.asMap();
  }

  @Override
  public final Object peek(String key) {
    return cache.peek(key);
  }
}
