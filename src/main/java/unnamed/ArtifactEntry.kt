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
) {
    /** Whether the app can unpack the encoding: none, identity or gzip. */
    fun hasSupportedEncoding() = encoding == "" || encoding == "identity" || encoding == "gzip"

    /** The SHA-256 of the file as installed: the unpacked one for a gzip download. */
    fun id() = if (encoding == "gzip") unpackedSha256 else sha256

    /** The size of the file as installed: the unpacked one for a gzip download. */
    fun unpackedSize() = if (encoding == "gzip") unpackedSize else size
}
