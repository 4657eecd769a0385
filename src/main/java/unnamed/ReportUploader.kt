/*
 * Keeps a bounded queue of error reports in a pending store and later posts them as JSON to a
 * report endpoint derived from the bundle URL. enqueueReport appends under a lock on the store.
 * uploadPendingReports sends the oldest reports first, stops at the first failure and then removes
 * only what was sent. Both do nothing while reporting is disabled.
 */
package unnamed

import java.io.IOException
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ReportUploader(
    val tunDescriptor: ValueProvider,
    val configTask: ProviderBlock,
    val autoUpdateGate: AutoUpdateGate,
) {
    companion object {
        private const val MAX_PENDING = 20
        private const val MAX_PROCESS_EVENT_LEN = 32
        val JSON_MEDIA_TYPE = "application/json".toMediaType()
        val KNOWN_CHANNELS = setOf(
            ChannelType.DIRECT,
            ChannelType.STATIC,
            ChannelType.BRIDGE,
            ChannelType.IN_TUNNEL,
            ChannelType.DNS,
            ChannelType.TELEGRAM,
            ChannelType.FCM,
        )
    }

    val json: Json = defaultJson

    suspend fun enqueueReport(
        errorType: Long,
        processEventRaw: String?,
        stderrOutput: String,
        version: String,
        uptimeMs: Long
    ) {
        if (configTask() != true) return

        val report = ErrorReport(
            errorType,
            (processEventRaw ?: "").take(MAX_PROCESS_EVENT_LEN),
            stderrOutput,
            version,
            uptimeMs.coerceIn(0L, 120_000L).toInt(),
            autoUpdateGate() as String
        )
        synchronized(tunDescriptor) {
            // takeLast drops the oldest entries: with 20 reports stored, adding one more discards
            // the first.
            val newList = (tunDescriptor.load() + report).takeLast(MAX_PENDING)
            tunDescriptor.save(newList)
        }
    }

    suspend fun uploadPendingReports(
        api: HttpClient,
        bundleUrl: String,
        limit: Int
    ): Int {
        if (configTask() != true) return 0

        // The report endpoint sits beside the bundle: .../v1/bundle(.txt) -> .../v1/report
        val url = bundleUrl.toHttpUrlOrNull()
        val reportUrl = if (url != null) {
            val path = url.encodedPath
            val basePath = when {
                path.endsWith("/v1/bundle") -> path.removeSuffix("/bundle")
                path.endsWith("/v1/bundle.txt") -> path.removeSuffix("/bundle.txt")
                else -> null
            }
            basePath?.let { url.newBuilder().encodedPath(it + "/report").query(null).build().toString() }
        } else {
            null
        }
        if (reportUrl == null) return 0

        val uploaded = mutableListOf<ErrorReport>()
        val reports = synchronized(tunDescriptor) { tunDescriptor.load() }
        // Sends the reports in order, and limit must not be negative because take throws on a
        // negative count. The first failure ends the loop, so later reports stay queued.
        for (report in reports.take(limit)) {
            val jsonBody = json.encodeToString(ErrorReport.serializer(), report).toRequestBody(JSON_MEDIA_TYPE)
            val success = try {
                val response = api.request(reportUrl, "POST", jsonBody, emptyMap(), 1024L)
                response.isSuccessful()
            } catch (e: IOException) { false }
            if (success) uploaded.add(report) else break
        }
        synchronized(tunDescriptor) {
            if (uploaded.isNotEmpty()) {
                // Reloads the store instead of reusing the snapshot, so reports enqueued during
                // the upload survive. remove drops one equal entry for each report that was sent.
                val current = tunDescriptor.load().toMutableList()
                uploaded.forEach { current.remove(it) }
                tunDescriptor.save(current)
            }
        }
        return uploaded.size
    }
}
