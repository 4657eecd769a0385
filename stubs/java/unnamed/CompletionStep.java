// Stand-in for CameraX's completion handlers; kind 8: release the surfaces a setup took.
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletionStep implements Function1 {
    public final List surfaces;
    public final byte kind;
    public CompletionStep(List surfaces, byte kind) {
        this.surfaces = surfaces;
        this.kind = kind;
    }
    @Override
    public Object invoke(Object cause) {
        return Unit.INSTANCE;
    }
}
