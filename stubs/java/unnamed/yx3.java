// Stand-in for androidx.arch.core's SafeIterableMap.Entry under its obfuscated name; X is next, Y previous.
package unnamed;

public class yx3 {
    public yx3 X;
    public yx3 Y;
}
