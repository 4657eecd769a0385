/*
 * Wraps each available camera's id in a CameraId, after CameraId.validate, and passes it with the
 * stored sink to Hex.offer.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

public final class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final CameraEventSink listener;

    public CameraAvailabilityCallback(CameraEventSink sink) {
        this.listener = sink;
    }

    @Override
    public final void onCameraAvailable(String cameraId) {
        // A null id throws NullPointerException first.
        cameraId.getClass();
        CameraId.validate(cameraId);
        CameraId id = new CameraId(cameraId);
        Hex.offer(this.listener, id);
    }
}
