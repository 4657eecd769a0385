// Stand-in for CameraX's use case camera state: config validity, target request, surfaces.
package unnamed;

public final class CameraState {
    public kf4 validity;
    public kf4 target;
    public kf4 surfaces;
}
