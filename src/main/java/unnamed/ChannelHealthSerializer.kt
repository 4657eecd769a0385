/*
 * Serializer for ChannelHealth that writes seven elements by index and reads them back in any
 * order. serialize always writes the first five elements, and writes version and message only when
 * they are non-null. deserialize stores each decoded element in a slot array and records in a bit
 * mask which indices arrived. It then passes the mask and the slots to ChannelHealth's
 * constructor, and missing longs become 0.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** [ChannelHealth] in the generated form: element i read sets bit i of the constructor's seen mask. */
object ChannelHealthSerializer : KSerializer<ChannelHealth> {
    /**
     * Element serializers come lazily from ChannelHealth.childSerializers. The unchecked cast
     * assumes each index matches its element's type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> child(index: Int) = ChannelHealth.childSerializers[index].value as KSerializer<T>

    /**
     * Elements are indexed in declaration order, from 0 for channel to 6 for message. serialize
     * and deserialize hard-code these numbers, so reordering elements here breaks both.
     */
    override val descriptor = buildClassSerialDescriptor("app.jalvevex.config.ChannelHealth") {
        element("channel", ChannelType.serializer().descriptor)
        element("target", String.serializer().descriptor)
        element("outcome", FetchOutcome.serializer().descriptor)
        element("startedAt", Long.serializer().descriptor)
        element("durationMs", Long.serializer().descriptor)
        element("version", Long.serializer().nullable.descriptor, isOptional = true)
        element("message", String.serializer().nullable.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: ChannelHealth) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, child(0), value.channel)
        encodeStringElement(descriptor, 1, value.target)
        encodeSerializableElement(descriptor, 2, child(2), value.outcome)
        encodeLongElement(descriptor, 3, value.startedAt)
        encodeLongElement(descriptor, 4, value.durationMs)
        // When version is null, element 5 is left out, and on decoding slot 5 then stays null.
        if (value.version != null) encodeNullableSerializableElement(descriptor, 5, Long.serializer(), value.version)
        if (value.message != null) encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.message)
    }

    override fun deserialize(decoder: Decoder): ChannelHealth = decoder.decodeStructure(descriptor) {
        val values = arrayOfNulls<Any>(7)
        var seen = 0
        while (true) {
            // Indices come in whatever order the format gives them, and DECODE_DONE ends the loop.
            val index = decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            values[index] = when (index) {
                0, 2 -> decodeSerializableElement(descriptor, index, child<Any>(index))
                1 -> decodeStringElement(descriptor, 1)
                3, 4 -> decodeLongElement(descriptor, index)
                5 -> decodeNullableSerializableElement(descriptor, 5, Long.serializer().nullable)
                else -> decodeNullableSerializableElement(descriptor, 6, String.serializer().nullable)
            }
            // Example: decoding channel, target and outcome sets bits 0, 1 and 2, which gives a
            // mask of 7.
            seen = seen or (1 shl index)
        }
        // Unread slots 3 and 4 become 0L, and every other unread slot stays null.
        ChannelHealth(
            seen, values[0] as ChannelType?, values[1] as String?, values[2] as FetchOutcome?,
            values[3] as Long? ?: 0L, values[4] as Long? ?: 0L, values[5] as Long?, values[6] as String?,
        )
    }
}

class ChannelHealthCompanion {
    fun serializer(): KSerializer<ChannelHealth> = ChannelHealthSerializer
}
