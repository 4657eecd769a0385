package unnamed;

/** Stand-in for Compose's pending frame callback. */
public class PendingFrame implements android.view.Choreographer.FrameCallback {
    @Override
    public void doFrame(long frameTimeNanos) {
    }
}
