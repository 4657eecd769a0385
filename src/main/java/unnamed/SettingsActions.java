// The settings screen's actions: update applies a transform to the settings; the rest are its rows' actions.
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsActions {
    /**
     * Takes a transform of the config; SettingsScreen hands it to the view model's update, which
     * casts its result to ConfigBundle.
     */
    public final Function1 update;
    public final Function0 onUpdateNow;
    public final Function0 onImport;
    public final Function0 onBridges;
    public final Function0 onDiagnostics;
    /**
     * Receives the switch's new checked value, boxed as a Boolean.
     */
    public final Function1 onAutoUpdateChange;
    public final Function1 onI2pFetchChange;

    public SettingsActions(Function1 update) {
        // Sets only update; all six row actions stay null.
        this(update, null, null, null, null, null, null);
    }

    public SettingsActions(Function1 update, Function0 onUpdateNow, Function0 onImport, Function0 onBridges, Function0 onDiagnostics, Function1 onAutoUpdateChange, Function1 onI2pFetchChange) {
        this.update = update;
        this.onUpdateNow = onUpdateNow;
        this.onImport = onImport;
        this.onBridges = onBridges;
        this.onDiagnostics = onDiagnostics;
        this.onAutoUpdateChange = onAutoUpdateChange;
        this.onI2pFetchChange = onI2pFetchChange;
    }
}
