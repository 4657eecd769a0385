package unnamed

import java.io.File
import java.io.IOException
import kotlinx.serialization.KSerializer

/** The marker an update leaves before its install: the version code it installs and when ([at], ms). */
data class UpdateMarker(@JvmField val versionCode: Int, @JvmField val at: Long) {
    /** The generated form: both fields are required (seen = 3). */
    constructor(seen: Int, versionCode: Int, at: Long) : this(versionCode, at) {
        if (seen != 3) throw kotlinx.serialization.SerializationException("UpdateMarker needs version_code and at")
    }
}

/** files/session/reconnect-after-update.json: when the app starts at the update's version within [RECENT_MS] of its marker, it reconnects. */
class ReconnectMarker(@JvmField val file: File) {
    @Suppress("UNCHECKED_CAST")
    private val serializer = UpdateMarkerSerializer.INSTANCE as KSerializer<UpdateMarker>

    fun write(marker: UpdateMarker) {
        file.parentFile?.mkdirs()
        GeoStorage.writeFile(file, defaultJson.encodeToString(serializer, marker))
    }

    fun read(): UpdateMarker? = try {
        if (file.isFile) defaultJson.decodeFromString(serializer, file.readText()) else null
    } catch (e: IOException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }

    /** Once the [running] version code reached the marker's, drops it; true when it was left less than [RECENT_MS] before [now]. */
    fun consume(now: Long, running: Int): Boolean {
        val marker = read() ?: return false
        if (running < marker.versionCode) return false
        file.delete()
        return now - marker.at in 0..RECENT_MS
    }

    companion object {
        const val RECENT_MS = 30 * 60 * 1000L
    }
}
