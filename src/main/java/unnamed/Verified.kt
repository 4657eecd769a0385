package unnamed

import app.jalvevex.domain.CoreSource
import kotlinx.serialization.Serializable

/** The "verified" record of an installed core: record version, lowercase SHA-256 and where it came from. */
@Serializable
class Verified(@JvmField val version: Int = 1, @JvmField val sha: String, @JvmField val origin: CoreSource? = null) {
    constructor(sha: String, origin: CoreSource?) : this(1, sha, origin)
}

/** One installed core: its place in the store and the state its markers give. */
data class CachedLibrary(
    @JvmField val abi: String,
    @JvmField val lib: String,
    @JvmField val file: java.io.File,
    @JvmField val verified: Boolean,
    @JvmField val bad: Boolean,
    @JvmField val failures: Int,
    @JvmField val origin: CoreSource,
    @JvmField val sha: String?,
    @JvmField val proven: Boolean,
)
