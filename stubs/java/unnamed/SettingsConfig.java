// Stand-in for the config of a library settings record: its source and target.
package unnamed;

public final class SettingsConfig {
    private final Object source;
    private final Object target;

    public SettingsConfig(Object source, Object target) {
        this.source = source;
        this.target = target;
    }

    public Object getSource() {
        return source;
    }

    public Object getTarget() {
        return target;
    }
}
