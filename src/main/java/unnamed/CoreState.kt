/*
 * Every field has a default, so CoreState() describes an idle download-kind core with no installed
 * version.
 */
package unnamed

/** The tunnel core's install and update state. */
data class CoreState(
    @JvmField val status: StatusEnum = StatusEnum.IDLE,
    @JvmField val installedVersion: String? = null,
    @JvmField val sizeBytes: Long? = null,
    @JvmField val progress: Float? = null,
    @JvmField val kind: CoreKind = CoreKind.DOWNLOAD,
    @JvmField val error: String? = null,
    @JvmField val release: HashInfo? = null,
    @JvmField val newVersion: String? = null,
    @JvmField val geo: DownloadState = DownloadState(),
) {
    /**
     * Setup depends only on installedVersion, whatever the status, progress or error say.
     */
    fun needsSetup(): Boolean = installedVersion == null
}
