// CameraX's camera-info keys.
package unnamed;

public final class CameraInfoKeys {
    /** CameraX's camera-info cache key: the camera id with its config's compatibility id. */
    public static Object h(Object cameraId, Object unused, Object compatibilityId) {
        return java.util.Arrays.asList(cameraId, compatibilityId);
    }

    /** CameraX's camera identifier for an info. */
    public static Object s(Object info, Object unused) {
        return info;
    }
}
