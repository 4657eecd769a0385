@file:JvmName("DefaultJson")

package unnamed

import kotlinx.serialization.json.Json

/** The app's JSON format for what it stores and sends. */
val defaultJson = Json { ignoreUnknownKeys = true }
