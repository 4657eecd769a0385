package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;

/** kotlinx.serialization's generated-code helpers under a renamed name, merged with Compose's size modifiers (stand-ins: sizes are not laid out, so each returns its modifier). */
public final class Modifiers {
    public static final FillModifier FILL_MAX_WIDTH = new FillModifier();

    public static Modifier height(Modifier modifier, float height) {
        return modifier;
    }

    public static Modifier heightIn(Modifier modifier, float min, float max, int mask) {
        return modifier;
    }

    public static void throwMissingFields(int seen, int required, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, required, descriptor);
    }
}
