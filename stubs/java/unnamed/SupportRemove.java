// Stand-in for androidx.arch.core's SafeIterableMap.SupportRemove; a is supportRemove.
package unnamed;

public abstract class SupportRemove {
    public abstract void a(SafeIterableMapEntry removed);
}
