// kotlinx.coroutines' Dispatchers.Main under a renamed name.
package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainContext {
    public static final MainCoroutineDispatcher INSTANCE = Dispatchers.getMain();
}
