// Stand-in for the builder of a library settings record.
package unnamed;

public final class SettingsBuilder {
    public SettingsConfig config;
    public ConfigPair pair;

    public Settings build() {
        return new Settings(config, pair);
    }
}
