package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select

/**
 * Every request is started at once; the first successful payload wins and the rest are cancelled.
 */
class ParallelFetchCoroutine(
    val requests: List<HttpFetcher>,
    val inFlight: ConcurrentHashMap<HttpFetcher, Long>,
    val resultSink: Logger,
    val source: RemoteConfigFetcher,
    val completedFlag: sq3,
    val errorMessage: wq3,
    val timeoutMillis: Long,
) {
    suspend fun CoroutineScope.fetchAll(): BundleAnswer? {
        val clock = source.clock
        var result: BundleAnswer? = null
        // Each request's start time goes into inFlight before its fetch is launched. With no
        // requests the loop never runs and null is returned.
        val started = requests.map { request ->
            inFlight[request] = clock.now()
            async { source.fetch(request, timeoutMillis) }
        }
        val pending = ArrayList(started)
        // Stops at the first successful payload.
        while (pending.isNotEmpty() && result == null) {
            // Suspends until any pending fetch completes, so the await below returns without
            // waiting.
            val done = select<Deferred<FetchResult>> {
                for (deferred in pending) {
                    deferred.onAwait { deferred }
                }
            }
            // Dropping the finished deferred keeps select from picking it again.
            pending.remove(done)
            val fetched = done.await()
            val request = fetched.request
            inFlight.remove(request)
            val health = ChannelHealth(
                request.channel,
                request.endpoint,
                fetched.outcome,
                fetched.startedAt,
                clock.now() - fetched.startedAt,
                fetched.detail,
                fetched.message,
            )
            resultSink.record(health)
            when (fetched.outcome.ordinal) {
                // Ordinal 0 requires a payload, or `!!` throws; a non-null result ends the loop.
                0 -> result = BundleAnswer(fetched.payload!!, request.channel, request.endpoint)
                1 -> if (fetched.signalsComplete) completedFlag.V = true
                else ->
                    errorMessage.V = "${request.channel.id} ${request.endpoint}: ${fetched.message}"
            }
        }
        // Cancel the fetches that are still running.
        for (deferred in pending) {
            deferred.cancel()
        }
        return result
    }
}
