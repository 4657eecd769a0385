// The settings screen's actions: update applies a transform to the settings; the rest are its rows' actions.
package unnamed;

public final class SettingsActions {
    public final hq1 update;
    public final fq1 onUpdateNow;
    public final fq1 onImport;
    public final fq1 onBridges;
    public final fq1 onDiagnostics;
    public final hq1 onAutoUpdateChange;
    public final hq1 onI2pFetchChange;

    public SettingsActions(hq1 update) {
        this(update, null, null, null, null, null, null);
    }

    public SettingsActions(hq1 update, fq1 onUpdateNow, fq1 onImport, fq1 onBridges, fq1 onDiagnostics, hq1 onAutoUpdateChange, hq1 onI2pFetchChange) {
        this.update = update;
        this.onUpdateNow = onUpdateNow;
        this.onImport = onImport;
        this.onBridges = onBridges;
        this.onDiagnostics = onDiagnostics;
        this.onAutoUpdateChange = onAutoUpdateChange;
        this.onI2pFetchChange = onI2pFetchChange;
    }
}
