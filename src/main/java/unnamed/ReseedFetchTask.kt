/*
 * Returns a valid reseed zip for one I2P network, in this order: a cache under six hours old, a
 * download from shuffled sources tried with each fetcher, any valid cached copy, then a bundled
 * resource; null if none validates.
 */
package unnamed

import java.io.File
import java.util.concurrent.CancellationException

class ReseedFetchTask(private val config: ReseedConfig, private val target: I2pNetwork) {

    suspend fun run(): File? {
        val dir = File(config.dir, target.id).apply { mkdirs() }
        val out = File(dir, "reseed.zip")
        // A cached bundle younger than six hours is reused as long as it is still valid
        if (out.isFile &&
            config.clock() - out.lastModified() < 21600000L &&
            ZipValidator.isValid(out.readBytes())
        ) return out

        if (target.reseed.isNotEmpty()) {
            for (base in config.sourceReader().shuffled()) {
                val url = base.trimEnd('/') + target.reseed
                for (call in config.fetcher()) {
                    try {
                        val resp = call[url, emptyMap(), 2097152L]
                        if (!resp.isSuccessful()) continue
                        val body = resp.body
                        if (!ZipValidator.isValid(body)) continue
                        // Staging in a .part file and then renaming keeps a half-written body out
                        // of out; if the rename fails, out is written directly.
                        val tmp = File(out.parentFile, "reseed.zip.part")
                        tmp.writeBytes(body)
                        if (!tmp.renameTo(out)) { out.writeBytes(body); tmp.delete() }
                        config.logger("I2P ${target.id}: reseed refreshed from $url (${body.size} bytes)")
                        return out
                    } catch (e: Exception) {
                        // Any failure moves on to the next fetcher, but cancellation is rethrown.
                        if (e is CancellationException) throw e
                    }
                }
            }
        }

        // Reached when no download succeeded: a valid cache is reused whatever its age.
        if (out.isFile && ZipValidator.isValid(out.readBytes())) return out

        // Fall back to the bundled copy and mark it as stale so it gets refreshed next time
        val res = config.resources(target.id) ?: return null
        val bytes = res.use { it.readBytes() }
        if (!ZipValidator.isValid(bytes)) return null
        val tmp = File(out.parentFile, "reseed.zip.part")
        tmp.writeBytes(bytes)
        if (!tmp.renameTo(out)) { out.writeBytes(bytes); tmp.delete() }
        // A timestamp of zero fails the six-hour check, so the next run tries downloading first.
        out.setLastModified(0L)
        return out
    }
}
