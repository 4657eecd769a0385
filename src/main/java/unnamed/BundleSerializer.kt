/*
 * Reads a bundle from a JSON object by hand: deserialize takes the whole object, and for each name
 * in the fixed names list it decodes a present, non-null element with the serializer that child
 * picks for that index. It stores the value in the matching slot and sets that index's bit in a
 * mask. The slots and the mask then go positionally into Bundle's constructor, so the order of
 * names, child's indices and the constructor's parameter order must all agree. Writing a bundle
 * always throws.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject

/** Reads a [Bundle] from JSON: element i present sets bit i of the constructor's seen mask. */
object BundleSerializer : KSerializer<Bundle> {
    /**
     * Each name's position is its element index, its bit in the seen mask and its slot in values;
     * the 17 names fit in an Int mask.
     */
    private val names = listOf(
        "v", "version", "issued", "refresh_after", "expires", "servers", "bridges", "routing", "channels",
        "core", "revoked_cores", "geo", "app", "notice", "warp", "stun", "i2p",
    )

    override val descriptor = buildClassSerialDescriptor("app.jalvevex.config.Bundle") {
        // Only "version" is marked required in the descriptor; deserialize does not check for it
        // and passes 0L when it is absent.
        for (name in names) element(name, JsonElement.serializer().descriptor, isOptional = name != "version")
    }

    fun descriptor() = descriptor

    @Suppress("UNCHECKED_CAST")
    private fun child(index: Int): KSerializer<*> = when (index) {
        0, 3 -> Int.serializer()
        1 -> Long.serializer()
        2, 4 -> String.serializer()
        7 -> RoutingConfig.serializer()
        8 -> BundleSpec.serializer()
        9 -> CoreConfig.serializer()
        10 -> ListSerializer(String.serializer())
        11 -> GeoSetConfig.serializer()
        12 -> AppConfig.serializer()
        14 -> DeviceRecord.serializer()
        15 -> StunConfig.serializer()
        16 -> I2pConfig.serializer()
        else -> Bundle.childSerializers[index].value as KSerializer<*>
    }

    override fun deserialize(decoder: Decoder): Bundle {
        val input = decoder as? JsonDecoder ?: throw SerializationException("a bundle is read from JSON only")
        val fields = input.decodeJsonElement().jsonObject
        val values = arrayOfNulls<Any>(names.size)
        var seen = 0
        names.forEachIndexed { index, name ->
            val element = fields[name]
            // An explicit JSON null counts as absent: the slot stays null and the bit stays clear.
            if (element != null && element != JsonNull) {
                values[index] = input.json.decodeFromJsonElement(child(index), element)
                // Example: with only "version" and "servers" present, seen = (1 shl 1) or (1 shl
                // 5) = 34.
                seen = seen or (1 shl index)
            }
        }
        // Absent Int and Long fields become 0 here; other absent fields stay null.
        return Bundle(
            seen, values[0] as Int? ?: 0, values[1] as Long? ?: 0L, values[2] as String?, values[3] as Int? ?: 0,
            values[4] as String?, values[5] as List<*>?, values[6] as List<*>?, values[7] as RoutingConfig?,
            values[8] as BundleSpec?, values[9] as CoreConfig?, values[10] as List<*>?, values[11] as GeoSetConfig?,
            values[12] as AppConfig?, values[13] as Map<*, *>?, values[14] as DeviceRecord?, values[15] as StunConfig?,
            values[16] as I2pConfig?,
        )
    }

    override fun serialize(encoder: Encoder, value: Bundle) = throw SerializationException("a bundle is only read; the signed bytes are what is stored")
}

class BundleCompanion {
    fun serializer(): KSerializer<Bundle> = BundleSerializer
}
