package unnamed

/** An app release the bundle offers: version, size and release notes by language. */
data class VersionInfo(
    @JvmField val versionCode: Int,
    @JvmField val versionName: String,
    @JvmField val sizeBytes: Long = 0L,
    @JvmField val notes: Map<String, String>? = null,
)
