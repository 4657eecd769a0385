package unnamed

/** A released core: its version and digest. */
data class HashInfo(@JvmField val version: String?, @JvmField val sha256: String? = null)
