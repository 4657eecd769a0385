// The app's Json instance under its obfuscated name.
package unnamed

import kotlinx.serialization.json.Json

object a13 {
    @JvmField
    val a: Json = defaultJson
}
