package unnamed

/** The ways a config bundle is fetched; id names the channel in reports. */
@kotlinx.serialization.Serializable
enum class ChannelType(val id: String) {
    DIRECT("direct"),
    STATIC("static"),
    BRIDGE("bridge"),
    IN_TUNNEL("in_tunnel"),
    DNS("dns"),
    TELEGRAM("telegram"),
    FCM("fcm"),
}
