/*
 * Hand-written kotlinx.serialization serializer for Pointer with two string elements: id, and an
 * optional previous. Encoding always writes id. Decoding loops over element indices, records in a
 * bit mask which elements arrived, and passes that mask to Pointer's constructor together with the
 * values.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Pointer as JSON: {"id": ..., "previous": ...}, previous left out when null. */
object PointerSerializer : KSerializer<Pointer> {
    override val descriptor = buildClassSerialDescriptor("unnamed.Pointer") {
        element("id", String.serializer().descriptor)
        element("previous", String.serializer().nullable.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: Pointer) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.id)
        if (value.previous != null) encodeStringElement(descriptor, 1, value.previous)
    }

    override fun deserialize(decoder: Decoder): Pointer = decoder.decodeStructure(descriptor) {
        // Bit 1 marks id as seen and bit 2 marks previous, so {"id":"a"} yields seen = 1 and
        // {"id":"a","previous":null} yields 3.
        var seen = 0
        var id: String? = null
        var previous: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> id = decodeStringElement(descriptor, 0).also { seen = seen or 1 }
                1 -> previous = decodeNullableSerializableElement(descriptor, 1, String.serializer().nullable).also { seen = seen or 2 }
                // Elements may arrive in any order; the loop ends only at DECODE_DONE, and any
                // other index aborts decoding.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        Pointer(seen, id, previous)
    }
}
