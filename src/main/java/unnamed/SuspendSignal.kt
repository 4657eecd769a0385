package unnamed

import kotlinx.coroutines.CompletableDeferred

/** A one-shot signal: [await] suspends until [signal] is called. */
class SuspendSignal {
    private val done = CompletableDeferred<Unit>()

    fun signal() {
        done.complete(Unit)
    }

    suspend fun await() = done.await()
}

/** What CoroutineRunner hands back once its signal fired. */
class CoroutineResultWrapper(val signal: SuspendSignal)
