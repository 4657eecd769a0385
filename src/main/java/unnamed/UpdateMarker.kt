package unnamed

/** The note left before an app update is installed: the version it installs and when, to reconnect after it. */
class UpdateMarker(@JvmField val versionCode: Int, @JvmField val at: Long) {
    /** The generated form: seen marks version_code (1) and at (2) as read; both are required. */
    constructor(seen: Int, versionCode: Int, at: Long) : this(versionCode, at) {
        if (seen and 3 != 3) Modifiers.throwMissingFields(seen, 3, UpdateMarkerSerializer.INSTANCE.descriptor)
    }
}
