// Stand-in for CameraX's use case camera state: config validity, target request, surfaces.
package unnamed;

public final class CameraState {
    public ComposeState validity;
    public ComposeState target;
    public ComposeState surfaces;
}
