// Stand-in for Compose's SaveableStateRegistry: values saved by key across recreation.
package unnamed;

import java.util.Map;

public interface Cache {
    CacheEntry get(String key, Clock valueProvider);

    boolean contains(Object value);

    Map asMap();

    Object peek(String key);
}
