// Stand-in for kotlinx.coroutines' channel markers (obfuscated name): l marks no element.
package unnamed;

public final class g00 {
    public static final Object l = new Object();
}
