// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException.
package unnamed;

public final class SurfaceClosedError extends Exception {
}
