// Stand-in for CameraX's CameraFactory: which cameras are there.
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CameraSource {
    public final Object closed = new AtomicBoolean(false);

    public abstract Iterable queryAvailable(List ids);

    public abstract void update(List ids);

    public abstract Object getAvailableIds();
}
