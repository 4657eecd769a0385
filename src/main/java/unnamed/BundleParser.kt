package unnamed

import java.util.Base64
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/** A signed bundle as fetched and stored: the bundle's JSON (base64) and its Ed25519 signature (base64url) by key kid. */
@Serializable
class SignedBundle(val kid: Int, val payload: String, val sig: String)

enum class RejectReason { MALFORMED, SIGNATURE, NOT_NEWER, INVALID, EXPIRED }

/** A bundle refused by [BundleParser], with the reason and what was wrong. */
class TimeoutSignal(val reason: RejectReason, message: String) : Exception(message)

/** Checks and reads signed bundles against the seed's keys. */
class BundleParser(private val keys: UpdateInfo, private val json: Json) {
    /**
     * The bundle in bytes if it is signed by a seed key, newer than installedVersion, passes validate() and,
     * unless acceptExpired, has not expired; else throws [TimeoutSignal] saying why.
     */
    fun parse(bytes: ByteArray, installedVersion: Long, acceptExpired: Boolean): Pair<SignedBundle, Bundle> {
        val signed = try {
            json.decodeFromString(SignedBundle.serializer(), bytes.decodeToString())
        } catch (e: IllegalArgumentException) {
            throw TimeoutSignal(RejectReason.MALFORMED, "not a signed bundle: ${e.message}")
        }
        return parse(signed, installedVersion, acceptExpired)
    }

    fun parse(signed: SignedBundle, installedVersion: Long, acceptExpired: Boolean): Pair<SignedBundle, Bundle> {
        val payload: ByteArray
        val sig: ByteArray
        try {
            payload = Base64.getDecoder().decode(signed.payload)
            sig = Base64.getUrlDecoder().decode(signed.sig)
        } catch (e: IllegalArgumentException) {
            throw TimeoutSignal(RejectReason.MALFORMED, "payload or sig is not base64")
        }
        if (!keys.verify(signed.kid, payload, sig)) {
            throw TimeoutSignal(RejectReason.SIGNATURE, "no valid signature by key ${signed.kid}")
        }
        val bundle = try {
            json.decodeFromString(BundleSerializer, payload.decodeToString())
        } catch (e: IllegalArgumentException) {
            throw TimeoutSignal(RejectReason.MALFORMED, "bundle does not parse: ${e.message}")
        }
        if (bundle.version <= installedVersion) {
            throw TimeoutSignal(RejectReason.NOT_NEWER, "version ${bundle.version} is not newer than $installedVersion")
        }
        bundle.validate()?.let { throw TimeoutSignal(RejectReason.INVALID, it) }
        val expires = bundle.expiresEpochMillis()
        if (!acceptExpired && expires != null && expires <= System.currentTimeMillis()) {
            throw TimeoutSignal(RejectReason.EXPIRED, "expired at ${bundle.expires}")
        }
        return Pair(signed, bundle)
    }

    companion object
}

/** The version a signed bundle claims, read without checking it; null when it can't be read. */
fun readBundleVersion(bytes: ByteArray): Long? = try {
    val payload = Json.parseToJsonElement(bytes.decodeToString()).jsonObject.getValue("payload").jsonPrimitive.content
    Json.parseToJsonElement(Base64.getDecoder().decode(payload).decodeToString()).jsonObject.getValue("version").jsonPrimitive.long
} catch (e: RuntimeException) {
    null
}
