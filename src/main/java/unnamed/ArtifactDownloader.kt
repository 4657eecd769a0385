package unnamed

import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.Base64
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Fetches an artifact from the first source (a URL or a [DownloadSource]) that gives a copy of the listed size and SHA-256 and, when
 * signing keys are given, whose bytes carry a valid Ed25519 signature [ArtifactEntry.sig] by one of them.
 */
object ArtifactDownloader {
    @JvmStatic
    suspend fun download(
        sources: List<*>,
        art: ArtifactEntry,
        file: File,
        keys: UpdateInfo?,
        progress: ((Long, Long) -> Unit)?,
        limiter: Any?,
        logger: Any?,
        onFailure: (String) -> Unit,
    ) = withContext(Dispatchers.IO) {
        val client = BundleFetcher.buildClient(null)!!.client
        for (source in sources) {
            val url = source.toString()
            try {
                // A DownloadSource brings the client to fetch it with (a bridge's or the tunnel's).
                val sourceClient = (source as? DownloadSource)?.client?.client ?: client
                sourceClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val digest = MessageDigest.getInstance("SHA-256")
                    val cancelled = object : () -> Any {
                        override fun invoke(): Any = !isActive
                    }
                    val count = BufferedInputStream(response.body!!.byteStream()).use { input ->
                        file.outputStream().use { BundleFetcher.copyWithDigest(input, it, art.size, digest, cancelled) }
                    }
                    progress?.invoke(count, art.size)
                    if (count != art.size) throw ArtifactException(BundleErrorCode.SIZE, "got $count bytes, bundle says ${art.size}")
                    if (HexEncoding.toHex(digest.digest()) != art.sha256.lowercase(Locale.ROOT)) {
                        throw ArtifactException(BundleErrorCode.SHA256, "sha256 mismatch")
                    }
                    if (keys != null && art.sig.isNotEmpty() &&
                        !keys.verify(null, file.readBytes(), Base64.getUrlDecoder().decode(art.sig))
                    ) {
                        throw ArtifactException(BundleErrorCode.DESCRIPTOR, "bad signature")
                    }
                }
                return@withContext
            } catch (e: CancellationException) {
                file.delete()
                throw e
            } catch (e: IOException) {
                file.delete()
                onFailure("$url: ${e.message}")
            } catch (e: IllegalArgumentException) {
                file.delete()
                onFailure("$url: ${e.message}")
            }
        }
        throw IOException("no source gave ${file.name}")
    }
}

/** Collects each failed source's message into [list]. */
class ListCallbacks(private val list: ArrayList<Any>, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        list.add(message)
    }
}

/** A cancel check that never cancels (kind 15). */
class PlainCallbacks(private val kind: Int) : () -> Any {
    override fun invoke(): Any = false
}
