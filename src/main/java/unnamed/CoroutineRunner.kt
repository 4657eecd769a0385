/*
 * Awaits the shared signal, then returns a wrapper around that same signal.
 */
package unnamed

class CoroutineRunner {
    val runner = SuspendSignal()

    suspend fun runCoroutine(): CoroutineResultWrapper {
        runner.await()
        return CoroutineResultWrapper(runner)
    }
}
