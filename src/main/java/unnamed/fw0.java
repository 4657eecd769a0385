// kotlinx.coroutines' trySendBlocking under its obfuscated name.
package unnamed;

public final class fw0 {
    /** CameraX's camera-info cache key: the camera id with its config's compatibility id. */
    public static Object h(Object cameraId, Object unused, Object compatibilityId) {
        return java.util.Arrays.asList(cameraId, compatibilityId);
    }

    /** CameraX's camera identifier for an info. */
    public static Object s(Object info, Object unused) {
        return info;
    }

    public static Object P(yk3 channel, Object element) {
        return channel.b(element);
    }
}
