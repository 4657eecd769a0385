package unnamed

/** Where a download (core, geo data, app update) stands. */
enum class StatusEnum { IDLE, AVAILABLE, DOWNLOADING, VERIFYING, READY, FAILED }
