// Stand-in for CameraX's observable camera-list observer.
package unnamed;

public interface ValueObserver {
    void updateCameraList(Object cameras);

    void onError(Throwable error);
}
