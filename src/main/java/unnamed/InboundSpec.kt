package unnamed

/** The share inbound: the bundle's share realm, the local UDP port, and the WARP entry its clients may reach. */
class InboundSpec(@JvmField val realm: StunConfig, @JvmField val port: Int, @JvmField val warpEntry: DeviceRecord?)
