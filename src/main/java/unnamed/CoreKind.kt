package unnamed

/** How the tunnel core gets onto the device: from another app, or downloaded. */
enum class CoreKind { APP, DOWNLOAD }
