// Kotlin's class reference (obfuscated name).
package unnamed;

public final class zq3 {
    public static xd0 a(Class<?> type) {
        return new xd0(type);
    }
}
