// Stand-in for androidx.arch.core's SafeIterableMap under its obfuscated name; V is its first entry.
package unnamed;

public class by3 {
    public yx3 V;
}
