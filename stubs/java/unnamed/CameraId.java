// Stand-in for camera2-pipe's CameraId: the id string of one camera.
package unnamed;

public final class CameraId {
    public final String value;

    public CameraId(String value) {
        this.value = value;
    }

    /** Any string names a camera, as camera2 ids are opaque. */
    public static String validate(String value) {
        return value;
    }
}
