package unnamed;

/** Stand-in for a result that is published once: -256 means no code yet. */
public class StatusHolder {
    public final java.util.concurrent.atomic.AtomicInteger status = new java.util.concurrent.atomic.AtomicInteger(-256);
    public int published = -256;

    public void publish() {
        published = status.get();
    }
}
