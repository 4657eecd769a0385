package unnamed

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.nio.channels.FileChannel
import java.nio.file.StandardOpenOption
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * One value kept as JSON in a file under dir, with a lock file that other processes of the app
 * respect. serializer gives the value's serializer; kind is the merged class's kind (13: the WARP
 * registration under files/warp).
 */
class JsonFileStore<T : Any>(val dir: File, val serializer: () -> Any?, val kind: Byte) {
    private val file = File(dir, "registration.json")
    private val json = Json { ignoreUnknownKeys = true }

    @Suppress("UNCHECKED_CAST")
    private fun format() = serializer() as KSerializer<T>

    /** The stored value; a missing or unreadable file gives null. */
    fun load(): T? = try {
        if (file.isFile) json.decodeFromString(format(), file.readText()) else null
    } catch (e: IllegalArgumentException) {
        null
    }

    /** Writes the value whole through a temporary file, so a reader never sees half of it. */
    fun save(value: T) {
        dir.mkdirs()
        val part = File(dir, file.name + ".part")
        part.writeText(json.encodeToString(format(), value))
        if (!part.renameTo(file)) throw IOException("cannot replace $file")
    }

    fun clear() {
        file.delete()
    }

    /** Holds the store's file lock until closed. */
    fun lock(): Closeable {
        dir.mkdirs()
        val channel = FileChannel.open(File(dir, "lock").toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE)
        val lock = try {
            channel.lock()
        } catch (e: Exception) {
            channel.close()
            throw e
        }
        return Closeable {
            lock.release()
            channel.close()
        }
    }
}
