package unnamed

/** How much geo data the core has: none, the lite set, or the full set. */
enum class FilterLevel { NONE, LITE, FULL }
