// kotlinx.coroutines' Dispatchers.Default under its obfuscated name.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class a31 {
    public static final CoroutineDispatcher a = Dispatchers.getDefault();
}
