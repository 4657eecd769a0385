package unnamed

/** The loaded native core: one per process, handed out once the core is loaded. */
object RequestKey
