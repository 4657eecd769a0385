package unnamed

/** The share session as the binder reports it: on or off, the peer slots in use, its traffic and its phase. */
data class ShareStats(
    @JvmField val enabled: Boolean = false,
    @JvmField val slotsUsed: Int = 0,
    @JvmField val txBytes: Long = 0L,
    @JvmField val rxBytes: Long = 0L,
    @JvmField val phase: String? = null,
) {
    companion object {
        @JvmField
        val EMPTY = ShareStats()
    }
}
