// Stand-in for CameraX's UseCaseCamera: its graph owner, camera state and surface manager.
package unnamed;

public final class UseCaseCamera {
    public final CloseFlag closed = new CloseFlag();
    public GraphOwner graphOwner;
    public ComposeState cameraState;
    public ComposeState surfaceManager;
}
