// Stand-in for an immutable library settings record: a config and the source/target pair copied from it.
package unnamed;

public final class Settings {
    public final SettingsConfig config;
    public final ConfigPair pair;

    public Settings(SettingsConfig config, ConfigPair pair) {
        this.config = config;
        this.pair = pair;
    }

    public SettingsBuilder toBuilder() {
        SettingsBuilder builder = new SettingsBuilder();
        builder.config = config;
        builder.pair = pair;
        return builder;
    }
}
