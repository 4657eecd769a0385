/*
 * Immutable snapshots of an app update's download. Every UpdateState field has a default, so
 * UpdateState() gives status IDLE with everything else null.
 */
package unnamed

/** The app update's download state for [version]. */
data class UpdateState(
    @JvmField val version: AppConfig? = null,
    @JvmField val status: StatusEnum = StatusEnum.IDLE,
    @JvmField val details: UpdateDetails? = null,
    @JvmField val error: String? = null,
    @JvmField val progress: Float? = null,
    @JvmField val candidate: ApkVariant? = null,
    @JvmField val file: java.io.File? = null,
)

data class UpdateDetails(@JvmField val download: Download) {
    data class Download(@JvmField val totalBytes: Long?)
}
