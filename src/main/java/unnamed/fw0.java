// kotlinx.coroutines' trySendBlocking under its obfuscated name.
package unnamed;

public final class fw0 {
    public static Object P(yk3 channel, Object element) {
        return channel.b(element);
    }
}
