package unnamed

import java.io.File
import java.io.IOException
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The push registration with the config host: the FCM token with the app's ABI, version code, device id, language and
 * config version, POSTed beside the bundle (.../v1/bundle -> .../v1/push). What was registered last is kept in [dir]
 * (registration.json), so an unchanged registration is not sent again; a failed one is tried at the next start.
 */
class PushRegistrar(val dir: File) {
    fun register(token: e12, host: String, abi: String?, versionCode: Int, deviceId: String, languageTag: String, version: Long) {
        val body = buildJsonObject {
            put("token", token.value); put("abi", abi); put("version_code", versionCode)
            put("device_id", deviceId); put("lang", languageTag); put("config_version", version)
        }.toString()
        val state = File(dir, "registration.json")
        if (state.isFile && state.readText() == body) return
        val url = host.toHttpUrlOrNull()?.resolve("push") ?: return
        val request = Request.Builder().url(url).post(body.toRequestBody("application/json".toMediaType())).build()
        try {
            BundleFetcher.buildClient(null)!!.client.newCall(request).execute().use { if (!it.isSuccessful) return }
            dir.mkdirs()
            state.writeText(body)
        } catch (e: IOException) {
        }
    }

    /** The bundle's FCM topic, which Firebase Messaging subscribes (stand-in: nothing here hands it on). */
    class Topics { fun subscribe(context: android.content.Context, topic: String) {} }

    companion object {
        @JvmField val Z = Any()
        @JvmField val topics = Topics()
    }
}
