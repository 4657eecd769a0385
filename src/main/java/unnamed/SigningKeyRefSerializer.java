/*
 * Serializes a SigningKeyRef as a two-element structure, an int under "kid" and a string under
 * "public". serialize writes both elements in index order. deserialize reads elements in whatever
 * order the decoder reports them, sets one bit per field it sees, and passes that mask with the
 * values to the SigningKeyRef constructor.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class SigningKeyRefSerializer implements GeneratedSerializer {
    public static final SigningKeyRefSerializer INSTANCE = new SigningKeyRefSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Declares exactly two elements, neither marked optional, which fixes the indices 0 and 1
        // used below.
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("app.jalvevex.config.SigningKeyRef", INSTANCE, 2);
        generated.addElement("kid", false);
        generated.addElement("public", false);
        descriptor = generated;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order follows the element indices: the int serializer for kid at 0, then the string
        // serializer for public at 1.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder scopeUtil, Object obj) {
        SigningKeyRef value = (SigningKeyRef) obj;
        // A null value throws NullPointerException before any output is written.
        value.getClass();
        SerialDescriptor descriptor = SigningKeyRefSerializer.descriptor;
        CompositeEncoder structure = scopeUtil.beginStructure(descriptor);
        structure.encodeIntElement(descriptor, 0, value.kid);
        structure.encodeStringElement(descriptor, 1, value.publicKey);
        structure.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder valueDecoder) {
        SerialDescriptor descriptor = SigningKeyRefSerializer.descriptor;
        CompositeDecoder decoder = valueDecoder.beginStructure(descriptor);
        // i is a presence mask, bit 1 for kid and bit 2 for public; input holding only public
        // leaves i at 2 and iT at 0.
        boolean z = true;
        int i = 0;
        int iT = 0;
        String strT = null;
        while (z) {
            int iI = decoder.decodeElementIndex(descriptor);
            // -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
            if (iI == -1) {
                z = false;
            } else if (iI == 0) {
                iT = decoder.decodeIntElement(descriptor, 0);
                i |= 1;
            } else if (iI == 1) {
                strT = decoder.decodeStringElement(descriptor, 1);
                i |= 2;
            } else {
                // Any index other than 0 or 1 is an unknown field.
                throw new UnknownFieldException(iI);
            }
        }
        decoder.endStructure(descriptor);
        // A field that never arrived reaches the constructor with its mask bit clear and its value
        // still 0 or null.
        return new SigningKeyRef(i, iT, strT);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
