package unnamed

/** A bridge entry of the bundle. */
data class ArtifactRef(@JvmField val id: String, @JvmField val name: String? = null) {
    fun displayName(): String = name ?: id
}
