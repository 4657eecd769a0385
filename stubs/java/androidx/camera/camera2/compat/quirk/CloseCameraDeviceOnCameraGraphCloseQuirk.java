// Stand-in for CameraX's quirk: close the camera device when its graph closes.
package androidx.camera.camera2.compat.quirk;

public final class CloseCameraDeviceOnCameraGraphCloseQuirk {
}
