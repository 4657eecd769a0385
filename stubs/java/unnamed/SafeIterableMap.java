// Stand-in for androidx.arch.core's SafeIterableMap; V is its first entry.
package unnamed;

public class SafeIterableMap {
    public SafeIterableMapEntry V;
}
