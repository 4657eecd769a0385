package unnamed

/** The geo data set's download state. */
data class DownloadState @JvmOverloads constructor(
    @JvmField val status: StatusEnum = StatusEnum.IDLE,
    @JvmField val progress: Float? = null,
    @JvmField val error: String? = null,
    @JvmField val version: String? = null,
    @JvmField val isPresent: Boolean = false,
    @JvmField val enabled: Boolean = true,
    @JvmField val manifest: SetManifest? = null,
)
