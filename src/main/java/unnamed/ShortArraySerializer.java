/*
 * Serializes short[] values through ArraySerializerBase, using ShortSerializer for the elements.
 * Encoding writes the first i entries, each with its index. Decoding starts from a builder with
 * room for 10 shorts and appends each decoded value.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class ShortArraySerializer extends ArraySerializerBase {
    public static final ShortArraySerializer INSTANCE = new ShortArraySerializer(ShortSerializer.INSTANCE);

    @Override // unnamed.ArraySerializerBase
    public final int sizeOf(Object obj) {
        short[] sArr = (short[]) obj;
        return sArr.length;
    }

    @Override // unnamed.ArraySerializerBase
    public final void writeElement(CompositeDecoder input, int i, Object obj) {
        // The builder's position both counts the elements and points at the next free slot.
        // ensureCapacity runs before the write so the slot exists.
        ShortArrayBuilder builder = (ShortArrayBuilder) obj;
        short r = input.decodeShortElement(this.descriptor, i);
        ArrayBuilder.ensureCapacity(builder);
        short[] sArr = builder.buffer;
        int i2 = builder.position;
        builder.position = i2 + 1;
        sArr[i2] = r;
    }

    @Override // unnamed.ArraySerializerBase
    public final ArrayBuilder newBuilder() {
        // The starting capacity of 10 is only a start; larger arrays rely on ensureCapacity to
        // grow the buffer.
        short[] sArr = new short[10];
        ShortArrayBuilder builder = new ShortArrayBuilder();
        builder.buffer = sArr;
        builder.position = 0;
        return builder;
    }

    @Override // unnamed.ArraySerializerBase
    public final void readElements(CompositeEncoder scopeUtil, Object obj, int i) {
        short[] sArr = (short[]) obj;
        // Writes only indices 0 to i - 1, so i must not exceed the array length or indexing
        // throws.
        for (int i2 = 0; i2 < i; i2++) {
            short s = sArr[i2];
            scopeUtil.encodeShortElement(this.descriptor, i2, s);
        }
    }

    public ShortArraySerializer(KSerializer serializer) {
        super(serializer);
    }
}
