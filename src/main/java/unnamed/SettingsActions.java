// The settings screen's actions; update applies a transform to the settings.
package unnamed;

public final class SettingsActions {
    public final hq1 update;
    public SettingsActions(hq1 update) {
        this.update = update;
    }
}
