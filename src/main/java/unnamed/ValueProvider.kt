package unnamed

import java.io.File
import java.io.IOException
import kotlinx.serialization.builtins.ListSerializer

/**
 * The app's merged value holder. Built over a file (files/reports/queue.json) it is the queue of
 * pending reports, kept as a JSON list; an unreadable file counts as an empty queue.
 */
class ValueProvider(val file: File) {
    private val format = ListSerializer(ErrorReport.serializer())

    fun load(): List<ErrorReport> = try {
        if (file.isFile) defaultJson.decodeFromString(format, file.readText()) else emptyList()
    } catch (e: IllegalArgumentException) {
        emptyList()
    }

    fun save(reports: List<ErrorReport>) {
        file.parentFile?.mkdirs()
        val part = File(file.path + ".part")
        part.writeText(defaultJson.encodeToString(format, reports))
        if (!part.renameTo(file)) throw IOException("cannot replace $file")
    }
}
