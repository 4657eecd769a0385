package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One queued report: the config version, the host (at most 32 chars), the event, the channel, its duration and the app version. */
@Serializable
data class ErrorReport(
    val ts: Long,
    val host: String,
    val event: String,
    val channel: String,
    @SerialName("duration_ms") val durationMs: Int,
    val app: String,
)
