/*
 * Converts an update marker, holding a version code and a timestamp, to and from
 * kotlinx.serialization formats. A single shared instance owns a descriptor with two required
 * elements: version_code at index 0 and at at index 1. Both serialize and deserialize address
 * elements through this descriptor by index. Decoding collects each field along with a bit mask of
 * which indices arrived, and passes both to the marker constructor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class UpdateMarkerSerializer implements GeneratedSerializer {
    public static final UpdateMarkerSerializer INSTANCE = new UpdateMarkerSerializer();
    /**
     * Set in the static block after INSTANCE exists, because the descriptor is given the
     * serializer.
     */
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("app.jalvevex.vpn.UpdateReconnect.Marker", INSTANCE, 2);
        serialDesc.addElement("version_code", false);
        serialDesc.addElement("at", false);
        descriptor = serialDesc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match the element indices: int for version_code, then long for at.
        return new KSerializer[]{IntSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        UpdateMarker self = (UpdateMarker) value;
        // Throws on a null value before any structure is opened.
        self.getClass();
        SerialDescriptor descriptor = UpdateMarkerSerializer.descriptor;
        CompositeEncoder structure = encoder.beginStructure(descriptor);
        structure.encodeIntElement(descriptor, 0, self.versionCode);
        structure.encodeLongElement(descriptor, 1, self.at);
        structure.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = UpdateMarkerSerializer.descriptor;
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        boolean decoding = true;
        long at = 0L;
        // Bit 0 records version_code and bit 1 records at; for example, input containing only at
        // yields mask 2.
        int bitMask0 = 0;
        int versionCode = 0;
        while (decoding) {
            int index = structure.decodeElementIndex(descriptor);
            // An index of -1 is the decoder's signal that no elements remain.
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                versionCode = structure.decodeIntElement(descriptor, 0);
                bitMask0 |= 1;
            } else if (index == 1) {
                at = structure.decodeLongElement(descriptor, 1);
                bitMask0 |= 2;
            } else {
                // An unknown index stops decoding.
                throw new UnknownFieldException(index);
            }
        }
        structure.endStructure(descriptor);
        return new UpdateMarker(bitMask0, versionCode, at);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
