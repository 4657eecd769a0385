package unnamed;

/** The settings switches: kind 1 auto-update, kind 4 I2P fetch. */
public final class SettingsSwitchLambdas implements hq1 {
    public final SettingsActions actions;
    public final byte kind;

    public SettingsSwitchLambdas(SettingsActions actions, byte kind) {
        this.actions = actions;
        this.kind = kind;
    }

    @Override
    public Object g(Object checked) {
        return kind == 1 ? actions.onAutoUpdateChange.g(checked) : actions.onI2pFetchChange.g(checked);
    }
}
