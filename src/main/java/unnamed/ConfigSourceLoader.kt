@file:JvmName("ConfigSourceLoader")

package unnamed

import android.content.Context
import kotlinx.serialization.json.Json

private val seedJson = Json { ignoreUnknownKeys = true }

/** Reads assets/seed.json: IOException when it can't be read, IllegalArgumentException when it is malformed. */
@Throws(java.io.IOException::class)
fun ConfigSource.Companion.load(context: Context): ConfigSource =
    seedJson.decodeFromString(ConfigSource.serializer(), context.assets.open("seed.json").use { it.readBytes() }.decodeToString())
