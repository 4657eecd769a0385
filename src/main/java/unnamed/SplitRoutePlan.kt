package unnamed

import android.net.ConnectivityManager
import android.net.Network
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The networks split routing requests. */
enum class NetworkType { CELLULAR, WIFI }

/** A network split routing tracks: its kind and handle. */
data class NetworkEntry(@JvmField val type: NetworkType, @JvmField val network: Network)

/** A tracked network as split routing plans with it (not the located [NetworkCandidate]). */
data class RouteCandidate(@JvmField val handle: Long, @JvmField val type: NetworkType)

/** Keeps [controller]'s tracked networks of [type] in step with the system and replans on each change. */
internal class NetworkCallbackEntry(
    private val controller: SplitRoutingController,
    private val type: NetworkType,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        synchronized(controller.lock) { controller.networkStates[network.networkHandle] = NetworkEntry(type, network) }
        controller.scheduleRefresh()
    }

    override fun onLost(network: Network) {
        synchronized(controller.lock) { controller.networkStates.remove(network.networkHandle) }
        controller.scheduleRefresh()
    }
}

/**
 * A split-routing plan: the network outside traffic leaves on ([route], null for no split), the kinds of network
 * it was chosen from, and the kinds domestic traffic bypasses it over.
 */
class RoutePlan(
    @JvmField val route: Network?,
    @JvmField val routes: List<NetworkType>,
    @JvmField val bypass: List<String>?,
    @JvmField val split: SplitPair?,
) {
    /** Writes the split's domestic and outside network handles, or removes the file when there is no split. */
    fun writeTo(file: File) {
        if (split == null) file.delete() else file.writeText("${split.domesticId} ${split.outsideId}\n")
    }
}

object RoutePlanner {
    /** Locates each tracked network (the country its traffic leaves from) and picks a domestic and an outside one. */
    suspend fun selectCandidates(
        candidates: List<RouteCandidate>,
        activeHandle: Long?,
        now: Long,
        policy: (Long) -> NetworkEntry?,
    ): RoutePlan {
        val tracked = candidates.mapNotNull { c -> policy(c.handle)?.let { c to it } }
        val located = ArrayList(tracked.map { (c, entry) ->
            NetworkCandidate(NetworkIdentity(c.handle, entry.network), CandidateLocation.DOMESTIC_CANDIDATE, c.type.ordinal)
        })
        val result = PolicyHelper.ZERO_TAG.selectCandidates(located, activeHandle, activeHandle ?: 0L, NetworkReason(::locate)) as SelectionResult
        val split = result.split
        val types = tracked.map { it.first.type }
        val domestic = tracked.filter { it.first.handle == split?.domesticId }.map { it.first.type.name.lowercase(Locale.ROOT) }
        return RoutePlan(result.decision.outsideConnection, types, domestic.takeIf { split != null }, split)
    }

    /** Where a network's traffic exits, from the trace page fetched over it; unknown counts as a domestic candidate. */
    private suspend fun locate(candidate: NetworkCandidate): CandidateLocation {
        val network = candidate.identity.connection ?: return CandidateLocation.DOMESTIC_CANDIDATE
        val trace = withContext(Dispatchers.IO) { CoroutineTask(network, null, 10.toByte()).invokeSuspend(Unit) } as TraceResult
        return when {
            trace.countryCode == null -> CandidateLocation.DOMESTIC_CANDIDATE
            trace.countryCode.equals("IR", ignoreCase = true) -> CandidateLocation.DOMESTIC
            else -> CandidateLocation.OUTSIDE
        }
    }
}

/** Logs [message] through the function the logger stands for. */
fun ((Any?) -> Any?).log(message: String) {
    invoke(message)
}
