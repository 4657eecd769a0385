package unnamed

import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** The seed config (assets/seed.json): the keys that sign bundles and where the first bundle is fetched from. */
@Serializable
class ConfigSource(
    @JvmField val version: Int = 0,
    @JvmField val keys: KeySet = KeySet(),
    @JvmField @SerialName("channels") val bundleSpec: BundleSpec = BundleSpec(),
    @JvmField val name: String = "",
) {
    constructor() : this(0)

    /** The keys as Ed25519 public keys; a key that is not base64 of 32 bytes throws IllegalArgumentException. */
    fun parseKeys(): UpdateInfo = UpdateInfo(keys.refs.associate { it.kid to UpdateInfo.publicKey(it.publicKey) })

    companion object
}

/** The seed's signing keys, as its JSON list of {kid, public}. */
@Serializable(with = KeySet.Serializer::class)
class KeySet(@JvmField val refs: List<SigningKeyRef> = emptyList()) {
    object Serializer : KSerializer<KeySet> {
        @Suppress("UNCHECKED_CAST")
        private val list = ListSerializer(SigningKeyRefSerializer.INSTANCE as KSerializer<SigningKeyRef>)
        override val descriptor = list.descriptor

        override fun deserialize(decoder: Decoder) = KeySet(list.deserialize(decoder))

        override fun serialize(encoder: Encoder, value: KeySet) = list.serialize(encoder, value.refs)
    }
}

/** A signing key of the seed: its id and its Ed25519 public key (base64), read by [SigningKeyRefSerializer]. */
class SigningKeyRef(@JvmField val kid: Int, @JvmField val publicKey: String) {
    /** The generated form: seen marks kid (1) and public (2) as read; both are required. */
    constructor(seen: Int, kid: Int, publicKey: String?) : this(kid, publicKey ?: "") {
        if (seen and 3 != 3) Modifiers.throwMissingFields(seen, 3, SigningKeyRefSerializer.INSTANCE.descriptor)
    }
}

/** The parsed signing keys by id: what checks a bundle's or a download's Ed25519 signature. */
class UpdateInfo(@JvmField val keys: Map<Int, PublicKey>) {
    /** Whether sig is data's signature by key kid, or by any key when kid is null. */
    fun verify(kid: Int?, data: ByteArray, sig: ByteArray): Boolean {
        val candidates = if (kid == null) keys.values else listOfNotNull(keys[kid])
        return candidates.any { key ->
            try {
                Signature.getInstance("Ed25519").run { initVerify(key); update(data); verify(sig) }
            } catch (e: java.security.GeneralSecurityException) {
                false
            }
        }
    }

    companion object {
        // the DER header of an X.509 Ed25519 public key, before the 32 raw bytes
        private val X509_PREFIX = byteArrayOf(0x30, 0x2a, 0x30, 0x05, 0x06, 0x03, 0x2b, 0x65, 0x70, 0x03, 0x21, 0x00)

        fun publicKey(base64: String): PublicKey {
            val raw = Base64.getDecoder().decode(base64)
            require(raw.size == 32) { "an Ed25519 public key has 32 bytes, not ${raw.size}" }
            return KeyFactory.getInstance("Ed25519").generatePublic(X509EncodedKeySpec(X509_PREFIX + raw))
        }
    }
}
