package unnamed

import kotlinx.serialization.Serializable

/**
 * A WARP device registration as the registration API issued it: the device id, its account and
 * token, the device's own key pair, and the tunnel addresses and endpoint it was given.
 */
@Serializable
data class RegistrationResult(
    @JvmField val id: String,
    @JvmField val account: String,
    @JvmField val token: String,
    @JvmField val privateKey: String,
    @JvmField val publicKey: String,
    @JvmField val addressV4: String = "",
    @JvmField val addressV6: String = "",
    @JvmField val endpoint: String = "",
)
