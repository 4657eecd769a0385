/*
 * Starts one async job in the given scope for each candidate, and each job copies the candidate
 * with the location that reason.locate returns. It then suspends until all jobs finish. Results
 * keep the input order, and one failing job fails the whole run.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/** Locates every candidate at once and returns them with their locations. */
class CandidateProbe(
    private val candidates: List<*>,
    private val reason: NetworkReason,
    private val completion: Continuation<*>?,
    private val kind: Int,
) {
    suspend fun run(scope: CoroutineScope): List<NetworkCandidate> =
        candidates.map { item ->
            val candidate = item as NetworkCandidate
            scope.async { candidate.copy(location = reason.locate(candidate)) }
        }.awaitAll()
}
