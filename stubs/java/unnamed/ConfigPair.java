// Stand-in for the source/target pair of a library settings record.
package unnamed;

public final class ConfigPair {
    public final Object source;
    public final Object target;

    public ConfigPair(Object source, Object target) {
        this.source = source;
        this.target = target;
    }
}
