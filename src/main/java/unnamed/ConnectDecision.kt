package unnamed

import android.net.Network

/** The networks chosen for a split: domestic and outside handles. */
data class SplitPair(val domesticId: Long, val outsideId: Long)

/** How to connect: split over two networks, or over one chosen network. */
data class ConnectDecision(
    val isSplitCell: Boolean,
    val outsideConnection: Network? = null,
    val domesticConnection: Network? = null,
    val domesticTransport: Int? = null,
    val userSelectionClientId: Network? = null,
    val candidateSize: Int = 0,
    val activeNetworkId: Long,
)

/** The outcome of a network choice with the located candidates it was made from. */
data class SelectionResult(
    val split: SplitPair?,
    val decision: ConnectDecision,
    val candidates: List<NetworkCandidate>,
)
