// Stand-in for CameraX's refresh of the camera presence source.
package unnamed;

public interface RefreshTrigger {
    void trigger();
}
