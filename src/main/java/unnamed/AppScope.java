package unnamed;

import kotlinx.coroutines.CoroutineScope;

/** A coroutine scope owned by the app or one of its parts. */
public interface AppScope extends CoroutineScope {
}
