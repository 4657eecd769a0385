package unnamed

import java.io.IOException

/** What a downloaded artifact failed: its description, its size or its SHA-256. */
enum class BundleErrorCode { DESCRIPTOR, SIZE, SHA256 }

/** A downloaded artifact that does not match its description. */
class ArtifactException(@JvmField val kind: BundleErrorCode, message: String) : IOException("artifact: $message")

/** No source gave a good copy of an artifact. */
class DownloadFailedException(message: String, cause: Throwable?) : IOException(message, cause)
