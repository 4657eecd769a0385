package unnamed;

import kotlin.Lazy;

/** kotlin.Lazy under the name the code uses. */
public interface LazyValue extends Lazy<Object> {
}
