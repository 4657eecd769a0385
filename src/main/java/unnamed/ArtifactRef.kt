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
}
