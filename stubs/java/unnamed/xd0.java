// Stand-in for a KClass (obfuscated name).
package unnamed;

public final class xd0 {
    public final Class<?> type;

    public xd0(Class<?> type) {
        this.type = type;
    }
}
