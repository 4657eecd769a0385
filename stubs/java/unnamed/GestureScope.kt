// Stand-in for Compose's PressGestureScope: awaitRelease answers whether the press ended in a release.
package unnamed

import kotlinx.coroutines.CompletableDeferred

class GestureScope {
    val release = CompletableDeferred<Boolean>()

    suspend fun awaitRelease(): Boolean = release.await()
}
