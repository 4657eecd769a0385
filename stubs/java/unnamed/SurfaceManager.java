// Stand-in for CameraX's UseCaseSurfaceManager: its setup state under a lock, and its coroutine threads.
package unnamed;

public final class SurfaceManager {
    public final Object lock = new Object();
    public Object setupJob;
    public Object stopSignal;
    public Object activeSetup;
    public CameraThreads threads;
}
