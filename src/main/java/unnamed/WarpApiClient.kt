package unnamed

import java.io.IOException
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Client of the WARP device-registration API named by the bundle's register entry: registers a
 * fresh P-256 key for this device, and asks whether a registration is still known.
 */
class WarpApiClient {

    /** Registers a new key; any answer but 2xx, or one without an id, throws IOException. */
    suspend fun register(endpoint: RegisterConfig, http: OkHttpClient): RegistrationResult {
        val generator = KeyPairGenerator.getInstance("EC")
        generator.initialize(ECGenParameterSpec("secp256r1"))
        val keys = generator.generateKeyPair()
        val encoder = Base64.getEncoder()
        val body = buildJsonObject {
            put("key", encoder.encodeToString(keys.public.encoded))
            put("key_type", "secp256r1")
        }.toString().toRequestBody(JSON_TYPE)
        val request = Request.Builder().url(regUrl(endpoint)).post(body).build()
        val answer = call(http, request) ?: throw IOException("registration refused: not found")
        val v4 = answer.text("v4")
        val v6 = answer.text("v6")
        return RegistrationResult(
            answer.text("id").ifEmpty { throw IOException("registration answer has no id") },
            answer.text("account"),
            answer.text("token"),
            encoder.encodeToString(keys.private.encoded),
            answer.text("peer_key"),
            v4,
            v6,
            answer.text("endpoint"),
        )
    }

    /** True while the API still knows the registration, false once it answers 404. */
    suspend fun checkRegistration(endpoint: RegisterConfig, result: RegistrationResult, http: OkHttpClient): Boolean {
        val request = Request.Builder()
            .url(regUrl(endpoint) + "/" + result.id)
            .header("Authorization", "Bearer " + result.token)
            .build()
        return call(http, request) != null
    }

    private fun regUrl(endpoint: RegisterConfig) = endpoint.url.trimEnd('/') + "/" + endpoint.apiVersion + "/reg"

    /** The JSON answer, or null for 404; any other failure throws IOException. */
    private suspend fun call(http: OkHttpClient, request: Request): JsonObject? = withContext(Dispatchers.IO) {
        http.newCall(request).execute().use { response ->
            if (response.code == 404) return@withContext null
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            Json.parseToJsonElement(response.body!!.string()).jsonObject
        }
    }

    private fun JsonObject.text(name: String) = this[name]?.jsonPrimitive?.content ?: ""

    companion object {
        private val JSON_TYPE = "application/json".toMediaType()
    }
}
