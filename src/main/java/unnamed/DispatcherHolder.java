package unnamed;

/** The default dispatcher: hands each block to kotlinx.coroutines' default dispatcher. */
public final class DispatcherHolder {
    public static final Dispatcher DEFAULT = new Dispatcher() {
    };

    private DispatcherHolder() {
    }
}
