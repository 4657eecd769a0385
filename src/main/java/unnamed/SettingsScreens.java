/*
 * Renders the settings, import, bridges and apps screens, each inside the scaffold from
 * SettingsComponents.h with its content passed as a lambda. SettingsScreen reads the view model's
 * settings state, preferences and config, wraps the view model's methods in a SettingsActions, and
 * keeps three saved states: the snackbar, whether the networks dialog is shown, and which dialog
 * is open. Its content lays out the apps row, the config section, the DNS card and the I2P
 * section, then the networks dialog while that flag is true. View models are kept in the owner's
 * store, keyed by their class and built on first use under a lock on that store.
 */
package unnamed;

import app.jalvevex.R;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The settings screen (the apps row, the config section, DNS, the I2P section and its networks dialog) and the apps screen,
 * over the settings view model. The sections' rows are SettingsSectionRenderer's cases 4, 5 and 0.
 */
public final class SettingsScreens {
    /**
     * Indexed by DnsType.ordinal, so the four names must follow DnsType's declaration order; a
     * fifth constant would index past the end and throw.
     */
    private static final int[] DNS_NAMES = {R.string.dns_default, R.string.dns_cloudflare, R.string.dns_google, R.string.dns_custom};

    private SettingsScreens() {
    }

    /** The settings view model of this composition's owner, made over the app graph on first use. */
    public static SettingsViewModel viewModel(AppGraph graph, Composer composer) {
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.a(composer);
        // Locking the store means two callers racing on first use build a single view model;
        // computeIfAbsent keys it by class, so each later call gets the same instance.
        synchronized (owner.store) {
            return (SettingsViewModel) owner.store.computeIfAbsent(SettingsViewModel.class,
                    k -> new SettingsViewModel(graph.settings, graph.presenter, owner.context.getPackageManager(), owner.context.getPackageName(), graph.serviceGateway));
        }
    }

    /** The I2P network rows' view model of this composition's owner, made over the app graph on first use. */
    public static Toggle routers(Composer composer) {
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.a(composer);
        synchronized (owner.store) {
            // One Toggle per owner store, built over Checks.get on the owner's context.
            return (Toggle) owner.store.computeIfAbsent(Toggle.class, k -> new Toggle(Checks.get(owner.context)));
        }
    }

    public static void SettingsScreen(SettingsViewModel viewModel, Function0 onBack, Function0 onApps, Function0 onImport, Function0 onBridges, Function0 onDiagnostics, Composer composer, int changed) {
        composer.a0(1618029472);
        SettingsUiState uiState = (SettingsUiState) d03.l(viewModel.settingsState, composer).getValue();
        SettingsPreferences preferences = (SettingsPreferences) d03.l(viewModel.preferences, composer).getValue();
        ConfigBundle config = (ConfigBundle) d03.l(viewModel.config, composer).getValue();
        // The value update receives is itself a transform of the config, which the view model
        // applies and then saves.
        SettingsActions actions = new SettingsActions(value -> {
            viewModel.update((Function1) value);
            return UnitResult.INSTANCE;
        }, () -> {
            viewModel.updateNow();
            return UnitResult.INSTANCE;
        }, onImport, onBridges, onDiagnostics, checked -> {
            // The switch's value is cast to Boolean, so anything else throws a ClassCastException
            // here.
            viewModel.setAutoUpdate((Boolean) checked);
            return UnitResult.INSTANCE;
        }, checked -> {
            viewModel.setI2pFetch((Boolean) checked);
            return UnitResult.INSTANCE;
        });
        // The same snackbar instance goes to SettingsMessages and to the scaffold below, which
        // shows its current message.
        SnackbarHostState snackbar = (SnackbarHostState) q52.D(new Object[0], SnackbarHostState::new, composer, 0);
        kw.g(new SettingsMessages(viewModel, snackbar, composer.j(AndroidCompositionLocals.c)), composer, viewModel);
        MutableState networksShown = (MutableState) q52.D(new Object[0], new SaveableInitialValues((byte) 25), composer, 0);
        // Starts as null, so the custom DNS entry stays hidden until Custom is chosen.
        MutableState dialog = (MutableState) q52.D(new Object[0], () -> new MutableState(null), composer, 0);
        Function3 content = (padding, k, f) -> {
            Composer c = (Composer) k;
            // The excluded count is both the plural quantity and its format argument, so with 3
            // apps left out the plural form for 3 is chosen and shows 3.
            int excluded = config.excludedApps.size();
            SettingsComponents.i(g12.E(R.string.nav_apps, c), onApps, null, g12.y(R.plurals.settings_apps_excluded, excluded, new Object[]{excluded}, c), i9.J(), false, c, 0, 0);
            SettingsComponents.n(g12.E(R.string.settings_section_config, c), null, c, 0, 0);
            // The config section's rows come from SettingsSectionRenderer case 4, over the UI
            // state, the actions and the preferences.
            SettingsComponents.f(null, new ComposableLambdaImpl(0, true, new SettingsSectionRenderer(uiState, actions, preferences, (byte) 4)), c, 0);
            SettingsComponents.n(g12.E(R.string.settings_dns, c), null, c, 0, 0);
            SettingsComponents.f(null, new ComposableLambdaImpl(0, true, (Function3) (scope, k2, f2) -> {
                dnsCard(viewModel, uiState, preferences, config, actions, dialog, (Composer) k2);
                return UnitResult.INSTANCE;
            }), c, 0);
            SettingsComponents.n(g12.E(R.string.settings_i2p, c), null, c, 0, 0);
            SettingsComponents.f(null, new ComposableLambdaImpl(0, true, new SettingsSectionRenderer(preferences, actions, networksShown, (byte) 5)), c, 0);
            // Drawn after the I2P section, on each pass while the flag is true; its Done button
            // sets the flag back to false.
            if ((Boolean) networksShown.getValue()) networksDialog(viewModel, preferences, networksShown, c);
            return UnitResult.INSTANCE;
        };
        SettingsComponents.h(g12.E(R.string.nav_settings, composer), onBack, null, null, snackbar, null, new ComposableLambdaImpl(0, true, content), composer, 0, 0);
        composer.s();
    }

    /** The DNS types; choosing Custom opens the entry, which is saved only when UrlValidator accepts it. */
    private static void dnsCard(SettingsViewModel viewModel, SettingsUiState uiState, SettingsPreferences preferences, ConfigBundle config, SettingsActions actions, MutableState dialog, Composer c) {
        // One selectable row per DnsType, selected when it equals config.dnsType.
        for (DnsType type : DnsType.values()) {
            // Only the Custom row shows a summary, the stored custom DNS, and only when that is
            // non-empty.
            String summary = type == DnsType.CUSTOM && !preferences.customDns.isEmpty() ? preferences.customDns : null;
            SelectableRow.n(config.dnsType == type, () -> {
                // Choosing any type stores it through update at once; choosing Custom also opens
                // the entry, even when Custom was already selected.
                actions.update.invoke(new Prune(type, (byte) 21));
                if (type == DnsType.CUSTOM) dialog.setValue(SettingsDialog.DNS_CUSTOM);
                return UnitResult.INSTANCE;
            }, null, g12.E(DNS_NAMES[type.ordinal()], c), summary, null, c, 0);
        }
        // Nothing below is shown unless the custom DNS dialog is open.
        if (dialog.getValue() != SettingsDialog.DNS_CUSTOM) return;
        // Each edit goes to setDnsEntry, which also clears the error flag, so the invalid hint
        // goes away as soon as the user types again.
        g12.c(uiState.dns, text -> {
            viewModel.setDnsEntry((String) text);
            return UnitResult.INSTANCE;
        }, null, false, null, null, null, new ComposableLambdaImpl(0, true, (Function2) (k, f) -> {
            MaterialText.b(g12.E(R.string.settings_dns_hint, (Composer) k), null, 0L, null, 0L, 0L, null, 0L, 0, false, 1, 0, null, (Composer) k, 0, 0, 0);
            return UnitResult.INSTANCE;
        }), null, null, uiState.dnsError, null, null, null, true, 1, 1, null, null, c, 0, 0, 0);
        if (uiState.dnsError) DiagnosticsScreens.HintText(g12.E(R.string.settings_dns_invalid, c), c, 0);
        ec2.g(() -> {
            // The entry closes only when saveDns accepts it; a refused entry keeps it open with
            // dnsError set, which shows the invalid hint above.
            if (viewModel.saveDns()) dialog.setValue(null);
            return UnitResult.INSTANCE;
        }, null, true, null, null, null, null, label(R.string.action_save), c, 0, 0);
    }

    /** The bundle's I2P networks, each switched on or off, with its router's state and the status read over its control socket. */
    private static void networksDialog(SettingsViewModel viewModel, SettingsPreferences preferences, MutableState shown, Composer c) {
        // Pushed here and popped at the end, so every row and hint built in between is added while
        // the dialog is on top.
        c.nodes.push(c.node("dialog", null, null));
        SettingsComponents.n(g12.E(R.string.settings_i2p_networks, c), null, c, 0, 0);
        Toggle routers = routers(c);
        List<?> rows = (List<?>) d03.l(routers.rows, c).getValue();
        Map<?, ?> states = (Map<?, ?>) d03.l(routers.holder.router.getState(), c).getValue();
        for (I2pNetwork network : viewModel.i2pNetworks()) {
            // Shows the network's id when its name is empty; toggling passes only the id, so the
            // view model flips its membership whatever the switch's value.
            SettingsComponents.p(network.name.isEmpty() ? network.id : network.name, preferences.i2pNetworks.contains(network.id), checked -> {
                viewModel.toggleI2pNetwork(network.id);
                return UnitResult.INSTANCE;
            }, null, network.id, null, false, c, 0, 0);
            // States are looked up by network id; a network with no entry gets no state hint.
            RouterStatus state = (RouterStatus) states.get(network.id);
            if (state instanceof ReadyStatus) {
                DiagnosticsScreens.HintText(g12.F(R.string.i2p_router_ready, new Object[]{((ReadyStatus) state).getPort()}, c), c, 0);
            } else if (state instanceof ErrorStatus) {
                DiagnosticsScreens.HintText(((ErrorStatus) state).getMessage(), c, 0);
            } else if (state != null) {
                // Any other non-null state shows the starting text for StartingStatus and the
                // bootstrapping text otherwise.
                DiagnosticsScreens.HintText(g12.E(state == StartingStatus.INSTANCE ? R.string.step_i2p_starting : R.string.step_i2p_bootstrapping, c), c, 0);
            }
            // Scans every row for each network; each row whose key matches and whose status is
            // non-null adds its own hint, so two matching rows give two hints.
            for (Object item : rows) {
                ResolvedItem status = ((ResultItem) item).getStatus();
                if (!((ResultItem) item).getKey().equals(network.id) || status == null) continue;
                DiagnosticsScreens.HintText(g12.F(R.string.i2p_router_status, new Object[]{status.getNetStatus().name(), status.getKnownPeers(),
                        status.getActivePeers(), status.getParticipatingTunnels()}, c), c, 0);
            }
        }
        ec2.k(() -> {
            shown.setValue(Boolean.FALSE);
            return UnitResult.INSTANCE;
        }, null, true, null, null, null, null, label(R.string.action_done), c, 0, 0);
        c.nodes.pop();
    }

    /**
     * Wraps a string resource as a button label lambda that casts its first argument to Composer.
     */
    private static ComposableLambdaImpl label(int text) {
        return new ComposableLambdaImpl(0, true, (Function2) (k, f) -> {
            MaterialText.b(g12.E(text, (Composer) k), null, 0L, null, 0L, 0L, null, 0L, 0, false, 1, 0, null, (Composer) k, 0, 0, 0);
            return UnitResult.INSTANCE;
        });
    }

    /** Import configuration: a bundle's link, which the import view model fetches, verifies and installs; a failure shows under the field. */
    public static void ImportScreen(ResultOwner owner, Function0 onBack, Composer composer, int changed) {
        composer.a0(-1795093613);
        ImportUiState state = (ImportUiState) d03.l(owner.state, composer).getValue();
        // The link starts empty and is held in a saved state, so the typed text survives
        // recomposition.
        MutableState link = (MutableState) q52.D(new Object[0], () -> new MutableState(""), composer, 0);
        // Names owner's submit(String) method; it is invoked with the link's current text when
        // Import is pressed.
        CommandRunner submit = new CommandRunner(1, owner, ResultOwner.class, "submit", "submit(Ljava/lang/String;)V", 0, (byte) 12);
        Function3 content = (padding, k, f) -> {
            Composer c = (Composer) k;
            linkField((String) link.getValue(), R.string.import_address, link, c);
            // A failure shows only while the outcome is an ErrOutcome; String.valueOf prints a
            // null error as "null" rather than throwing.
            if (state.outcome instanceof ErrOutcome) {
                DiagnosticsScreens.HintText(g12.F(R.string.import_failed, new Object[]{String.valueOf(((ErrOutcome) state.outcome).error)}, c), c, 0);
            }
            ec2.g(() -> {
                submit.invoke(link.getValue());
                return UnitResult.INSTANCE;
            }, null, !state.busy, null, null, null, null, label(R.string.action_import), c, 0, 0);
            return UnitResult.INSTANCE;
        };
        SettingsComponents.h(g12.E(R.string.nav_import, composer), onBack, null, null, null, null, new ComposableLambdaImpl(0, true, content), composer, 0, 0);
        composer.s();
    }

    /** The bridges the user added: each is probed when tapped and can be removed; a new one is added from its link. */
    public static void BridgesScreen(SettingsViewModel viewModel, Function0 onBack, Composer composer, int changed) {
        composer.a0(-1130575120);
        List<?> bridges = (List<?>) d03.l(viewModel.bridges, composer).getValue();
        MutableState link = (MutableState) q52.D(new Object[0], () -> new MutableState(""), composer, 0);
        SnackbarHostState snackbar = (SnackbarHostState) q52.D(new Object[0], SnackbarHostState::new, composer, 0);
        // The bridges screen's messages come from bridgeEvents, with their own snackbar, apart
        // from the settings screen's events.
        kw.g(new SettingsMessages(viewModel, snackbar, composer.j(AndroidCompositionLocals.c), (byte) 0), composer, viewModel.bridgeEvents);
        Function3 content = (padding, k, f) -> {
            Composer c = (Composer) k;
            for (Object item : bridges) {
                ArtifactRef bridge = (ArtifactRef) item;
                // Tapping a bridge's row probes it, and the result arrives later as a bridge event
                // in the snackbar.
                SettingsComponents.i(bridge.address(), () -> {
                    viewModel.probeBridge(bridge);
                    return UnitResult.INSTANCE;
                }, null, g12.E(R.string.bridge_probe_hint, c), null, false, c, 0, 0);
                ec2.k(() -> {
                    viewModel.removeBridge(bridge);
                    return UnitResult.INSTANCE;
                }, null, true, null, null, null, null, label(R.string.action_remove), c, 0, 0);
            }
            // With no bridges, a hint is shown in place of the list; the add field follows either
            // way.
            if (bridges.isEmpty()) DiagnosticsScreens.HintText(g12.E(R.string.bridge_none, c), c, 0);
            linkField((String) link.getValue(), R.string.bridge_link_hint, link, c);
            ec2.g(() -> {
                // The field is cleared only when addBridge accepts the link, so a refused link
                // stays in place to be corrected.
                if (viewModel.addBridge((String) link.getValue())) link.setValue("");
                return UnitResult.INSTANCE;
            }, null, true, null, null, null, null, label(R.string.action_add), c, 0, 0);
            return UnitResult.INSTANCE;
        };
        SettingsComponents.h(g12.E(R.string.nav_bridges, composer), onBack, null, null, snackbar, null, new ComposableLambdaImpl(0, true, content), composer, 0, 0);
        composer.s();
    }

    /** A one-line field for a link, [hint] showing while it is empty. */
    private static void linkField(String value, int hint, MutableState state, Composer c) {
        // Each edit writes the new text back into the given state, which feeds the value on the
        // next pass; the hint is passed as the field's label lambda.
        g12.c(value, text -> {
            state.setValue(text);
            return UnitResult.INSTANCE;
        }, null, false, null, null, null, label(hint), null, null, false, null, null, null, true, 1, 1, null, null, c, 0, 0, 0);
    }

    /** The apps that use the network: search, the count left out, and a switch for each app (on: through the tunnel). */
    public static void AppsScreen(SettingsViewModel viewModel, Function0 onBack, Composer composer, int changed) {
        composer.a0(-1360724415);
        // Called on every pass; loadApps returns at once once the installed list is set, so only
        // the early calls start a load.
        viewModel.loadApps();
        AppsUiState state = (AppsUiState) d03.l(viewModel.appsState, composer).getValue();
        AppsActions actions = new AppsActions(text -> {
            viewModel.setQuery((String) text);
            return UnitResult.INSTANCE;
        }, () -> {
            viewModel.includeAll();
            return UnitResult.INSTANCE;
        }, packageName -> {
            viewModel.toggleApp((String) packageName);
            return UnitResult.INSTANCE;
        });
        Function3 row = (app, k, f) -> {
            AppEntry entry = (AppEntry) app;
            // The switch is on when the package is not excluded; tapping calls onToggle with the
            // package name, ignoring the switch's value, so an app left out is taken back in.
            SettingsComponents.p(entry.label, !state.excludedApps.contains(entry.packageName), checked -> actions.onToggle.invoke(entry.packageName), null, entry.packageName, null, false, (Composer) k, 0, 0);
            return UnitResult.INSTANCE;
        };
        // The list's layout comes from SettingsSectionRenderer case 0, over the apps state, the
        // actions and this row lambda.
        SettingsComponents.h(g12.E(R.string.nav_apps, composer), onBack, null, null, null, null, new ComposableLambdaImpl(0, true, new SettingsSectionRenderer(state, actions, row, (byte) 0)), composer, 0, 0);
        composer.s();
    }
}
