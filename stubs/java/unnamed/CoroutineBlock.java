// Stand-in for CameraX's surface setup block; kind 5: set up the surfaces for the graph.
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CoroutineBlock implements Function2 {
    public final SurfaceManager manager;
    public final List surfaces;
    public final byte kind;
    public CoroutineBlock(CameraState request, SurfaceManager manager, List surfaces, Map surfaceMap, CameraGraph graph, Continuation completion, byte kind) {
        this.manager = manager;
        this.surfaces = surfaces;
        this.kind = kind;
    }
    @Override
    public Object invoke(Object scope, Object completion) {
        return Boolean.TRUE;
    }
}
