/*
 * Starts one async fetch per request through the source and handles each result in the order the
 * fetches finish, until one yields a bundle or none are left. The shared inFlight map holds each
 * request's start time while it runs. An entry is removed when its result arrives or when its
 * fetch is cancelled. Every handled result is reported to resultSink as a ChannelHealth. Other
 * outcomes go into the shared completedFlag and errorMessage refs, which outlive the call.
 * fetchAll must run as an extension on a CoroutineScope, which owns the async children.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select

class ParallelFetchCoroutine(
    val requests: List<HttpFetcher>,
    val inFlight: ConcurrentHashMap<HttpFetcher, Long>,
    val resultSink: ResultSink,
    val source: RemoteConfigFetcher,
    val completedFlag: kotlin.jvm.internal.Ref.BooleanRef,
    val errorMessage: kotlin.jvm.internal.Ref.ObjectRef<String>,
    val postSeq: Long,
) {
    suspend fun CoroutineScope.fetchAll(): BundleAnswer? {
        val clock = source.clock
        var result: BundleAnswer? = null
        val started = requests.map { request ->
            inFlight[request] = clock()
            async { source.fetchChannel(request, postSeq) }
        }
        val pending = ArrayList(started)
        // Stops at the first successful payload.
        while (pending.isNotEmpty() && result == null) {
            // select resumes with whichever pending deferred completes first, so a slow request
            // never delays handling of a faster one.
            val done = select<Deferred<ChannelResult>> {
                for (deferred in pending) {
                    deferred.onAwait { deferred }
                }
            }
            pending.remove(done)
            val fetched = done.await()
            val request = fetched.channel
            inFlight.remove(request)
            val health = ChannelHealth(
                request.kind(),
                request.label(),
                fetched.outcome,
                fetched.startedAt,
                clock() - fetched.startedAt,
                fetched.version,
                fetched.message,
            )
            resultSink.report(health)
            when (fetched.outcome.ordinal) {
                // Ordinal 0 (OK) carries the bundle; a non-null result ends the loop.
                0 -> result = BundleFetched(fetched)
                // Ordinal 1 sets the flag only for signed results. Each other non-OK outcome
                // overwrites errorMessage, so the last failure handled is the one kept.
                1 -> if (fetched.signed) completedFlag.element = true
                else ->
                    errorMessage.element = "${request.kind().id} ${request.label()}: ${fetched.message}"
            }
        }
        // Cancel the fetches that are still running.
        for (deferred in pending) {
            deferred.cancel()
            // started is built by mapping requests in order, so a deferred's index in started is
            // also its request's index.
            inFlight.remove(requests[started.indexOf(deferred)])
        }
        return result
    }
}
