// Stand-in for Compose's SaveableStateRegistry: values saved by key across recreation.
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function0;

public interface Cache {
    CacheEntry get(String key, Function0 valueProvider);

    boolean contains(Object value);

    Map asMap();

    Object peek(String key);
}
