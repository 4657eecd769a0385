package unnamed

import java.io.File
import java.util.concurrent.CancellationException

class ReseedFetchTask(private val config: ReseedConfig, private val target: ReseedTarget) {

    suspend fun run(): File? {
        val dir = File(config.dir, target.name).apply { mkdirs() }
        val out = File(dir, "reseed.zip")
        // A cached bundle younger than six hours is reused as long as it is still valid
        if (out.isFile &&
            config.clock.now() - out.lastModified() < 21600000L &&
            ZipValidator.isValid(FileBytes.read(out))
        ) return out

        // An empty suffix skips every network source and goes straight to the fallbacks below.
        if (target.suffix.isNotEmpty()) {
            for (base in CollectionOps.arranged(config.sourceReader.read())) {
                val url = StringUtil.concat(StringSplitter.segment(base, '/'), target.suffix)
                for (call in config.fetcher.fetch()) {
                    try {
                        val resp = call[url, ByteRange.DEFAULT, 2097152L]
                        if (!resp.isSuccessful) continue
                        val body = resp.body
                        if (!ZipValidator.isValid(body)) continue
                        val tmp = File(out.parentFile, "reseed.zip.part")
                        FileBytes.write(tmp, body)
                        // If the rename fails, the body is written to the target directly and the
                        // partial file removed.
                        if (!tmp.renameTo(out)) { FileBytes.write(out, body); tmp.delete() }
                        config.logger.log("I2P ${target.name}: reseed refreshed from $url (${body.size} bytes)")
                        return out
                    } catch (e: Exception) {
                        // Cancellation is rethrown so the coroutine still stops; any other failure
                        // moves on to the next call or source.
                        if (e is CancellationException) throw e
                    }
                }
            }
        }

        // After every source fails, a valid cached file of any age is still preferred over the
        // bundled copy.
        if (out.isFile && ZipValidator.isValid(FileBytes.read(out))) return out

        // Fall back to the bundled copy and mark it as stale so it gets refreshed next time
        val res = config.resources.open(target.name) ?: return null
        val bytes = res.use { StreamReader.readAll(it) }
        if (!ZipValidator.isValid(bytes)) return null
        val tmp = File(out.parentFile, "reseed.zip.part")
        FileBytes.write(tmp, bytes)
        if (!tmp.renameTo(out)) { FileBytes.write(out, bytes); tmp.delete() }
        // Time 0 makes the six-hour age check fail on the next run.
        out.setLastModified(0L)
        return out
    }
}
