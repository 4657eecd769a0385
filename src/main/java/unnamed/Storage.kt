package unnamed

import java.io.File
import java.io.IOException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/** One JSON file, written whole through a temporary file: the installed bundle (files/bundle) or the push hint. */
class Storage @JvmOverloads constructor(@JvmField val file: File, private val json: Json = Json { ignoreUnknownKeys = true }) {
    /** The stored value, or null when there is none or it does not parse. */
    fun <T> read(serializer: KSerializer<T>): T? = try {
        if (file.isFile) json.decodeFromString(serializer, file.readText()) else null
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: IOException) {
        null
    }

    fun <T> write(serializer: KSerializer<T>, value: T) {
        file.parentFile?.mkdirs()
        val temp = File(file.path + ".tmp")
        temp.writeText(json.encodeToString(serializer, value))
        if (!temp.renameTo(file)) throw IOException("cannot replace $file")
    }
}
