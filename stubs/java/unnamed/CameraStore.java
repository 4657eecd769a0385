// Stand-in for CameraX's CameraRepository: told of the current cameras.
package unnamed;

public interface CameraStore extends CameraListListener {
    Object snapshot();
}
