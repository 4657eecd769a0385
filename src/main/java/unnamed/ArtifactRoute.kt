package unnamed

/** A server the tunnel can route through. */
data class ArtifactRoute(@JvmField val id: String, @JvmField val name: String)
