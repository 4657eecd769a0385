// Stand-in for androidx.arch.core's SafeIterableMap.Entry; X is next, Y previous.
package unnamed;

public class SafeIterableMapEntry {
    public SafeIterableMapEntry X;
    public SafeIterableMapEntry Y;
}
