package unnamed

import android.net.Network

/** A network split routing may use: who it is, where its traffic leaves the country, and its transport. */
data class NetworkCandidate(
    val identity: NetworkIdentity,
    val location: CandidateLocation,
    val transport: Int,
)

/** A network's handle and the connection to open sockets on. */
data class NetworkIdentity(val id: Long, val connection: Network?)

/** Where a network's traffic exits: confirmed at home, assumed at home, or abroad. */
enum class CandidateLocation { DOMESTIC, DOMESTIC_CANDIDATE, OUTSIDE }

/** Finds out where a candidate's traffic exits (from the trace page seen through it). */
fun interface NetworkReason {
    suspend fun locate(candidate: NetworkCandidate): CandidateLocation
}
