package unnamed

/** What failed when a STUN route could not connect. */
enum class ProbeKind {
    NO_LISTENER, RENDEZVOUS, STUN, PUNCH, RELAY_WARP, WARP_REGISTRATION, UNKNOWN;

    /** How the connection log names it. */
    val label: String get() = name.lowercase(java.util.Locale.ROOT)
}
