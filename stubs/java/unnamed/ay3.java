// Stand-in for androidx.arch.core's SafeIterableMap.SupportRemove under its obfuscated name; a is supportRemove.
package unnamed;

public abstract class ay3 {
    public abstract void a(yx3 removed);
}
