// Stand-in for CameraX's listener of camera-list changes.
package unnamed;

import java.util.List;

public interface CameraListListener {
    void onCamerasUpdated(List cameraIds);
}
