/*
 * Serializes a primitive array as a collection. serialize asks the subclass for the size, opens a
 * collection of that size and lets the subclass encode the elements. deserialize fills a builder
 * from newBuilder one element at a time and returns builder.build(). The descriptor comes from a
 * list serializer of the element type, so the encoded form has the shape of a list.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** kotlinx.serialization's PrimitiveArraySerializer under its shipped name: a primitive array as a list of its elements. */
public abstract class ArraySerializerBase implements KSerializer {
    public final SerialDescriptor descriptor;

    protected ArraySerializerBase(KSerializer element) {
        this.descriptor = BuiltinSerializersKt.ListSerializer(element).getDescriptor();
    }

    public abstract int sizeOf(Object array);

    /** Decodes element index into builder. */
    public abstract void writeElement(CompositeDecoder input, int index, Object builder);

    public abstract ArrayBuilder newBuilder();

    /** Encodes the first size elements of array. */
    public abstract void readElements(CompositeEncoder output, Object array, int size);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        int size = sizeOf(value);
        CompositeEncoder output = encoder.beginCollection(descriptor, size);
        readElements(output, value, size);
        output.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        ArrayBuilder builder = newBuilder();
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // In sequential mode the format gives the count first, and indices 0 to size-1 are read in
        // order. Otherwise the decoder names each index until DECODE_DONE, for example 0, 1, 2 and
        // then done for three elements.
        if (input.decodeSequentially()) {
            int size = input.decodeCollectionSize(descriptor);
            for (int index = 0; index < size; index++) {
                writeElement(input, index, builder);
            }
        } else {
            for (int index = input.decodeElementIndex(descriptor); index != CompositeDecoder.DECODE_DONE; index = input.decodeElementIndex(descriptor)) {
                writeElement(input, index, builder);
            }
        }
        // The structure is closed before build, so the decoder's collection is finished before the
        // array is made.
        input.endStructure(descriptor);
        return builder.build();
    }
}
