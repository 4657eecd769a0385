package unnamed

import kotlinx.serialization.Serializable

/** A bridge the tunnel can hop through: host and port, an optional pinned certificate and user:pass. */
@Serializable
data class ArtifactRef(
    @JvmField val host: String,
    @JvmField val port: Int,
    @JvmField val fp: String = "",
    @JvmField val auth: String = "",
) {
    /** How the home screen names the bridge. */
    fun displayName(): String = host

    fun address(): String = "$host:$port"

    companion object {
        /** The bridge a link names: `bridge://[user:pass@]host:port[#certificate SHA-256]`; null for any other text. */
        @JvmStatic
        fun fromLink(link: String): ArtifactRef? {
            val uri = try {
                java.net.URI(link.trim())
            } catch (e: java.net.URISyntaxException) {
                return null
            }
            if (uri.scheme != "bridge" || uri.host == null || uri.port < 0) return null
            return ArtifactRef(uri.host, uri.port, uri.fragment.orEmpty(), uri.userInfo.orEmpty())
        }
    }
}
