package unnamed

/** What the home screen reads of the config bundle. */
data class ConfigBundle(
    @JvmField val version: Long,
    @JvmField val notices: Map<String, String>? = null,
    private val serverList: List<ArtifactRoute> = emptyList(),
    @JvmField val appUpdate: VersionInfo? = null,
    private val expires: Long? = null,
) {
    fun servers(): List<ArtifactRoute> = serverList

    fun expiresAt(): Long? = expires
}
