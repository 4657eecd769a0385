package unnamed

import android.content.Context
import java.io.File
import java.io.IOException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The geo data sets under [directory] (files/geo): one directory per set id holding geoip.dat, geosite.dat and set.json,
 * current.json naming the current and previous set ([Pointer]), and the set of an older install, whose files lie
 * directly in [directory] ("legacy").
 */
class GeoStorage(@JvmField val directory: File) {
    fun currentPointer(): Pointer? = read(File(directory, "current.json")) { defaultJson.decodeFromString(PointerSerializer, it) }

    fun readManifest(id: String): SetManifest? = if (!SetIds.isValid(id)) null
    else read(File(File(directory, id), "set.json")) { defaultJson.decodeFromString(SetManifest.serializer(), it).copy(id = id) }

    /** The older install's files, when all of them are there. */
    fun readLegacyManifest(): SetManifest? {
        val files = DEFAULTS.map { File(directory, it) }
        if (!files.all { it.isFile }) return null
        return SetManifest("legacy", files.associate { it.name to ArtifactFileInfo("", it.length()) }, "legacy")
    }

    /** The set [id] when its manifest reads. */
    fun findSet(id: String): SetInfo? = readManifest(id)?.let { SetInfo(File(directory, id), Precision.SET, it.version) }

    /** The most recently installed set, else the legacy files. */
    fun newestSet(): SetInfo? = directory.listFiles { f -> f.isDirectory }.orEmpty()
        .filter { readManifest(it.name) != null }.maxByOrNull { it.lastModified() }?.let { findSet(it.name) }
        ?: readLegacyManifest()?.let { SetInfo(directory, Precision.LEGACY, null) }

    /** Deletes every set and staging directory but the current and previous sets. */
    fun prune() {
        val keep = currentPointer()?.let { setOf(it.id, it.previous) }.orEmpty()
        for (dir in directory.listFiles { f -> f.isDirectory }.orEmpty()) {
            if (dir.name !in keep) dir.deleteRecursively()
        }
    }

    fun clearStaging(id: String) {
        File(directory, "$id.staging").deleteRecursively()
    }

    private fun <T> read(file: File, parse: (String) -> T): T? = try {
        if (file.isFile) parse(file.readText()) else null
    } catch (e: IOException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }

    companion object {
        /** The geo files Xray loads, as the older install kept them. */
        @JvmField
        val DEFAULTS = GeoSetConfig.REQUIRED_FILES

        /** Writes [text] to a sibling ".part" file and moves it onto [file]. */
        @JvmStatic
        fun writeFile(file: File, text: String) {
            val part = File(file.path + ".part")
            part.writeText(text)
            if (!part.renameTo(file)) throw IOException("cannot move ${part.name} into place")
        }
    }
}

/** set.json: the set's version and each file's installed SHA-256 and size; [id] is its directory's name. */
@Serializable
data class SetManifest(
    @JvmField val version: String,
    @JvmField val artifacts: Map<String, ArtifactFileInfo>,
    @JvmField @Transient val id: String = "",
)

@Serializable
data class ArtifactFileInfo(@JvmField val digest: String, @JvmField val size: Long)

/** A set routing can use: its directory, what kind of set it is, and its version. */
class SetInfo(@JvmField val file: File, @JvmField val mode: Precision, @JvmField val profile: String?)

enum class Precision { NONE, LEGACY, SET }

object SetIds {
    private val ID = Regex("[A-Za-z0-9._-]{1,64}")

    /** A set id names a directory of its own: no path, no staging or legacy name. */
    @JvmStatic
    fun isValid(id: String) = ID.matches(id) && !id.startsWith(".") && !id.endsWith(".staging") && id != "legacy"
}

/** What GeoSetManager reads and where it publishes. */
fun interface SettingsProvider {
    fun get(): Bundle?
}

fun interface FeatureGate {
    fun get(): Boolean
}

fun interface StateSink {
    fun publish(state: DownloadState)
}

/** A URL to download from, and the client to fetch it with. */
class DownloadSource(@JvmField val url: String, @JvmField val client: NetworkClient) {
    override fun toString() = url
}

/** Makes the source that downloads a set's file [name] through a bridge. */
fun interface ArtifactFactory {
    fun sourceFor(bridge: ArtifactRef, version: String, name: String, client: NetworkClient): DownloadSource
}

/** Makes the geo storage over files/geo. */
object GeoStorageFactory {
    @JvmStatic
    fun geoStorage(context: Context) = GeoStorage(File(context.filesDir, "geo"))
}
