package unnamed

import java.io.File
import java.io.InputStream

/**
 * Where the I2P routers' reseed zips come from: the reseed mirror bases of the current config, the HTTP clients to
 * try each with, and the copies bundled with the app. Zips are kept under [dir]/<network>/reseed.zip.
 */
class ReseedConfig(
    val dir: File,
    val sourceReader: suspend () -> List<String>,
    val fetcher: suspend () -> List<HttpClient>,
    val resources: (String) -> InputStream?,
    val logger: (String) -> Unit,
) {
    val clock: () -> Long = { System.currentTimeMillis() }

    /** A valid reseed zip for [target], fetched, cached or bundled; null when there is none. */
    suspend fun reseedZip(target: I2pNetwork): File? = ReseedFetchTask(this, target).run()
}
