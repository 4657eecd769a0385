package unnamed

import java.util.Base64

/** PEM text helpers for the share realm's certificate and key. */
object RealmCodec {
    /** The non-blank lines of a PEM text, trimmed. */
    @JvmStatic
    fun splitPem(pem: String): List<String> = pem.lines().map { it.trim() }.filter { it.isNotEmpty() }

    /** The DER bytes of the first PEM certificate block, or null when there is none or it does not decode. */
    @JvmStatic
    fun decodePem(pem: String): ByteArray? {
        val body = pem.substringAfter("-----BEGIN CERTIFICATE-----", "").substringBefore("-----END CERTIFICATE-----", "")
        if (body.isBlank()) return null
        return try {
            Base64.getMimeDecoder().decode(body.trim())
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
