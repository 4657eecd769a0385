/*
 * Mode 0 suspends until the source's readiness result completes. Any other mode sends an update
 * through the lazily created client.
 */
package unnamed

class WaitForReadyJob(private val source: ReadinessSource,
                      private val mode: Byte) {

    suspend fun run(): Any? = when (mode.toInt()) {
        0 -> runWait()
        else -> runFetch()
    }

    suspend fun runWait(): Any? {
        return source.readiness().await()
    }

    suspend fun runFetch(): Any? {
        val client = source.lazyClient.value
        return client.update(ClientUpdateBlock(3, null))
    }
}
