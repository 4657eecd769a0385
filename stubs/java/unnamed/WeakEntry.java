package unnamed;

/** Stand-in for Compose's weak reference to an input connection holder. */
public class WeakEntry extends java.lang.ref.WeakReference {
    public WeakEntry(Object referent) {
        super(referent);
    }
}
