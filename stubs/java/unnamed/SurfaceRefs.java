// Stand-in for CameraX's DeferrableSurfaces.incrementAll: fails when a surface is closed.
package unnamed;

import java.util.List;

public final class SurfaceRefs {
    public static void incrementAll(List surfaces) throws SurfaceClosedError {
        for (Object surface : surfaces) if (surface == null) throw new SurfaceClosedError();
    }
}
