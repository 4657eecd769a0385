/*
 * Draws the home screen body as nested composable pieces that all share one set of captured
 * values. Kind 0 hands the three-slot layout three child pieces built by part, and kind 1 wraps
 * piece 4. Kinds 2, 3 and any other value read state, actions and the optional cards directly.
 * Each piece is a fresh HomeBody that copies every field and changes only the kind, so all pieces
 * draw from the same snapshot.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The home screen's body: kind 0 lays out three slots; 1 is the centered header, 4 its content (status and banners),
 * 2 the server row and traffic, 3 the buttons and the config line.
 */
public final class HomeBody implements Function3 {
    public final String noticeText, statusTitle, language;
    public final float sectionSpacing, headerSpacing;
    public final HomeActions actions;
    public final HomeState state;
    public final StatusEnum setupStatus;
    public final MutableState showServers;
    public final boolean setupFailed, showSetupHint;
    public final CoreState coreUpdate;
    public final DownloadState geoDownload;
    public final AppConfig appUpdate;
    public final byte kind;

    public HomeBody(String noticeText, float sectionSpacing, HomeActions actions, HomeState state, String statusTitle, StatusEnum setupStatus, float headerSpacing,
            MutableState showServers, boolean setupFailed, boolean showSetupHint, CoreState coreUpdate, DownloadState geoDownload, AppConfig appUpdate,
            String language, byte kind) {
        this.noticeText = noticeText;
        this.sectionSpacing = sectionSpacing;
        this.actions = actions;
        this.state = state;
        this.statusTitle = statusTitle;
        this.setupStatus = setupStatus;
        this.headerSpacing = headerSpacing;
        this.showServers = showServers;
        this.setupFailed = setupFailed;
        this.showSetupHint = showSetupHint;
        this.coreUpdate = coreUpdate;
        this.geoDownload = geoDownload;
        this.appUpdate = appUpdate;
        this.language = language;
        this.kind = kind;
    }

    /**
     * Wraps a copy with the new kind under key -1918274240 plus that kind, so each piece gets its
     * own key; kind 3, for example, uses -1918274237.
     */
    private ComposableLambda part(int kind, Composer composer) {
        return ComposableLambdas.composableLambda(-1918274240 + kind, new HomeBody(noticeText, sectionSpacing, actions, state, statusTitle, setupStatus, headerSpacing,
                showServers, setupFailed, showSetupHint, coreUpdate, geoDownload, appUpdate, language, (byte) kind), composer);
    }

    @Override
    public Object invoke(Object padding, Object composer, Object changed) {
        Composer k = (Composer) composer;
        switch (kind) {
            case 0:
                HomeScreensKt.ThreeSlotLayout(sectionSpacing, part(1, k), part(2, k), part(3, k), k, 0);
                break;
            case 1:
                HomeScreensKt.CenteredBox(part(4, k), k, 0);
                break;
            case 2:
                HomeScreensKt.BridgeInfo(state.server, state.ping, state.bridge, new SheetLambdas(showServers, (byte) 17), k, 0);
                // Traffic figures are drawn below the server row only while the connection state
                // is CONNECTED.
                if (state.vpn.state == ConnectionState.CONNECTED) HomeScreensKt.TrafficStats(state.traffic, k, 0);
                break;
            case 3:
                // After a failed setup, the setup and import buttons replace connect and
                // disconnect; the config update line follows in both cases.
                if (setupFailed) {
                    HomeScreensKt.ActionButtons(actions.onSetupCore, actions.onImportCore, k, 0);
                } else {
                    // The toggle counts as busy while the VPN is active or still disconnecting.
                    // The setup action is passed on only when a setup status exists, and null is
                    // passed otherwise.
                    boolean busy = state.vpn.isActive() || state.vpn.state == ConnectionState.DISCONNECTING;
                    HomeScreensKt.ToggleButtons(busy, actions.onConnect, actions.onDisconnect, setupStatus != null ? actions.onSetupCore : null, k, 0);
                }
                HomeScreensKt.ConfigUpdateInfo(state, actions.onRefreshConfig, k, 0);
                break;
            // Kind 4 and any other value land here. A setup status, when set, replaces the
            // connection status. Then come a spacer and each card whose value is non-null, in this
            // order.
            default:
                if (setupStatus != null) HomeScreensKt.SetupStatus(state, setupStatus, k, 0);
                else HomeScreensKt.ConnectionStatus(state, k, 0);
                Spacers.spacer(k, Modifiers.height(ModifierCompanion.INSTANCE, headerSpacing));
                // Dismissing passes the notice text itself to onDismissNotice.
                if (noticeText != null) HomeScreensKt.TitledCard(noticeText, () -> actions.onDismissNotice.invoke(noticeText), k, 0);
                if (appUpdate != null) HomeScreensKt.UpdateCard(appUpdate, state.update, language, actions.onAppUpdate, k, 0);
                if (coreUpdate != null) HomeScreensKt.CoreUpdateCard(coreUpdate, actions.onCoreUpdate, k, 0);
                if (geoDownload != null) HomeScreensKt.GeoSetupCard(geoDownload, actions.onGeoDownload, k, 0);
        }
        return Unit.INSTANCE;
    }
}
