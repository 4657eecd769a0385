package unnamed;

/** Helpers that R8 merged under one name; StreamReaderBase extends it. */
public class StreamReader {
    /** Compose's tween: bit 2 of mask leaves the delay at 0. */
    public static AnimSpec tween(int durationMillis, int mask, Object easing) {
        return new AnimSpec(durationMillis, 0, easing);
    }

    /** kotlinx.serialization's serializer for an enum whose constants carry the given serial names. */
    public static <T extends Enum<T>> kotlinx.serialization.KSerializer<T> create(
            String serialName, T[] values, String[] names, java.lang.annotation.Annotation[][] annotations) {
        return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer(serialName, values, names, annotations);
    }

    /** Kotlin's InputStream.readBytes. */
    public static byte[] readBytes(java.io.InputStream in) throws java.io.IOException {
        return kotlin.io.ByteStreamsKt.readBytes(in);
    }
}
