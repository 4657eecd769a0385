package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A downloadable file named by the config bundle: where to get it, its size, hashes and signature. */
@Serializable
data class ArtifactEntry(
    @JvmField val urls: List<String> = emptyList(),
    @JvmField val size: Long = 0L,
    @JvmField val sha256: String = "",
    @JvmField val sig: String = "",
    @JvmField val encoding: String = "",
    @JvmField @SerialName("unpacked_size") val unpackedSize: Long = 0L,
    @JvmField @SerialName("unpacked_sha256") val unpackedSha256: String = "",
)
