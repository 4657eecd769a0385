// Stand-in for CameraX's camera presence provider: the known cameras, who is told of changes and how.
package unnamed;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CameraPresenceTracker {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final Object retryLock = new Object();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public CameraSource cameraSource;
    public CameraStore cameraStore;
    public RemovalPolicy removalPolicy;
    public RefreshTrigger refresher;
    public List knownCameras = new java.util.ArrayList();
    public ScheduledFuture retryFuture;

    public abstract void registerCamera(String id);

    public abstract void unregisterCamera(String id);

    public abstract void notifyChanged(Set added, Set removed);
}
