package unnamed

/** Tunnel traffic: rates in bytes per second, totals in bytes. */
data class TrafficSnapshot(
    @JvmField val uploadRate: Long = 0L,
    @JvmField val uploaded: Long = 0L,
    @JvmField val downloadRate: Long = 0L,
    @JvmField val downloaded: Long = 0L,
) {
    companion object {
        @JvmField
        val EMPTY = TrafficSnapshot()
    }
}
