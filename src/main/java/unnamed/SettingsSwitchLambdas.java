/*
 * Routes a settings switch's new value to the matching SettingsActions callback by kind.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** The settings switches: kind 1 auto-update, kind 4 I2P fetch. */
public final class SettingsSwitchLambdas implements Function1 {
    public final SettingsActions actions;
    public final byte kind;

    public SettingsSwitchLambdas(SettingsActions actions, byte kind) {
        this.actions = actions;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object checked) {
        // Kind 1 goes to auto-update; any other kind, not only 4, goes to I2P fetch.
        return kind == 1 ? actions.onAutoUpdateChange.invoke(checked) : actions.onI2pFetchChange.invoke(checked);
    }
}
