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

    /** CameraX's Logger: debug, warning and error lines under [tag]. */
    public static void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void warnError(String tag, String message, Throwable error) {
        android.util.Log.w(tag, message, error);
    }

    public static void error(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }

    /** The modifier keys held: 1 alt, 2 ctrl, 4 meta, 8 shift (Compose's key input mask). */
    public static int mask(android.view.KeyEvent event) {
        return (event.isAltPressed() ? 1 : 0) | (event.isCtrlPressed() ? 2 : 0) | (event.isMetaPressed() ? 4 : 0) | (event.isShiftPressed() ? 8 : 0);
    }
}
