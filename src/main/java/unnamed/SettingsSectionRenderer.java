/*
 * Packs several settings and diagnostics sections, plus one channel helper, into a single
 * three-argument function: the constructor captures three values and a case byte, and invoke casts
 * them to the types that byte selects. Cases 0, 2, 3, 4 and the default read invoke's arguments as
 * a scope or padding value, a Composer and an Integer of change bits, and draw one section; case 1
 * ignores them and hands a captured element to a BufferedChannel's undelivered-element handler.
 * Every Z call is followed by a q(false) before its branch ends, except where the core source
 * ordinal is unmapped and the case throws.
 */
package unnamed;

import app.jalvevex.R;
import app.jalvevex.domain.CoreSource;

import java.util.Set;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final
class SettingsSectionRenderer implements Function3 {
    /**
     * Chooses the branch of invoke: 0 to 4 each have their own case, and any other byte value,
     * negatives included, runs the default branch.
     */
    public final byte caseIndex;

    /**
     * Its type depends on caseIndex: for example, AppsUiState in case 0, the element to hand over
     * in case 1, and the selected server id in case 3.
     */
    public final Object firstArg;

    public final Object secondArg;

    public final Object thirdArg;


    /**
     * Stores the values without checking them; a value of the wrong type only fails with a
     * ClassCastException once invoke casts it.
     */
    public
    SettingsSectionRenderer(
       Object firstArg, Object secondArg, Object thirdArg, byte caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;

    }

    /**
     * Casts o, arg1 and arg2 to the types of the selected case. Returns unit, except where an enum
     * ordinal has no mapping; there it throws NoWhenBranchMatchedException.
     */
    @Override
    public final Object invoke(Object o, Object arg1, Object arg2) {
        // Compared by identity with what composer.L() returns, to decide whether a fresh callback
        // object must be built and handed to composer.i0.
        qd3 empty = Composers.EMPTY;
        Object unit = UnitResult.INSTANCE;
        // This local copy is read only by case 1; the other cases cast this.firstArg directly.
        Object firstArg = this.firstArg;
        switch (this.caseIndex) {
            // Apps exclusion section: a column holding a search field, an optional disable-all
            // button, a count header, and then a spinner, an empty message or a lazy list,
            // depending on state.
            case 0 : {
                AppsUiState state = (AppsUiState) this.firstArg;
                AppsActions actions = (AppsActions) this.secondArg;
                Function3 itemContent = (Function3) this.thirdArg;
                BasePaddingValues values = (BasePaddingValues) o;
                Composer composer = (Composer) arg1;
                int changed = ((Integer) arg2).intValue();
                // Throws NullPointerException on null padding before any call on the composer is
                // made.
                values.getClass();
                // When bits 1 and 2 (mask 6) are both clear, sets 4 if composer.f(values) returns
                // true and 2 otherwise; for example, changed 0 with f false becomes 2.
                if ((changed & 6) == 0) {
                    changed |= !composer.f(values) ? 2 : 4;
                }
                // The second argument is false only when the bits under mask 19 equal 18. For
                // example, changed 18 gives 18 & 19 = 18, so false; changed 2 gives 2, so true.
                // When Q returns false, only composer.T() runs.
                if (composer.Q(changed & 1, (changed & 19) != 18)) {
                    FillElement fillModifier = SizeModifiers.b;
                    Modifier columnModifier = jr2.w(fillModifier, SettingsComponents.B(values, composer));
                    ColumnMeasurePolicy measurePolicy = ColumnPolicies.measurePolicy(ho.b0, tu1.j0, composer, 0);
                    // Long.hashCode folds the 64-bit value into an int as (int)(T ^ (T >>> 32));
                    // for example, a T with high word 1 and low word 2 gives 3.
                    int compositeKeyHash = Long.hashCode(composer.T);
                    CompositionLocalMap localMap = composer.l();
                    Modifier content = i9.S(composer, columnModifier);
                    ComposeUiNodeCompanion.j.getClass();
                    composer.c0();
                    UiNodeConstructor nodeFactory = LayoutNodes.CONSTRUCTOR;
                    // The same S test chooses between k(nodeFactory) and l0() again for the
                    // loading box further down.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    // The setters run in a fixed order: measure policy, locals, key hash followed
                    // by Updater.applyKeyHash, then modifier. The loading box keeps this order but
                    // calls xr0.v in place of the two key-hash calls.
                    Function2 setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY;
                    Updater.set(setMeasurePolicy, composer, measurePolicy);
                    Function2 setLocalMap = UiNodeSetters.SET_LOCALS;
                    Updater.set(setLocalMap, composer, localMap);
                    Function2 setCompositeKeyHash = UiNodeSetters.SET_KEY_HASH;
                    Updater.set(setCompositeKeyHash, composer, compositeKeyHash);
                    Updater.applyKeyHash(composer);
                    Function2 setModifier = UiNodeSetters.SET_MODIFIER;
                    Updater.set(setModifier, composer, content);
                    // The search field shows state.query, and its edits go to
                    // actions.onQueryChange; the local names description and items hold exactly
                    // these two values.
                    String description = state.query;
                    Set selected = state.excludedApps;
                    Function1 items = actions.onQueryChange;
                    Modifier fieldModifier = jr2.z(SizeModifiers.a, 16.0F, 0.0F, 2);
                    ComposableLambdaImpl leading = ho.f0;
                    ComposableLambdaImpl placeholder = ho.g0;
                    // The trailing slot is an AppsSearchLambdas in case 2 over state and actions,
                    // wrapped by d03.A under the fixed key -1750533304.
                    ComposableLambdaImpl trailing = d03.A(-1750533304, new AppsSearchLambdas(state, actions, (byte) 2), composer);
                    g12.c(description, items, fieldModifier, false, null, null, leading, placeholder, trailing, null, false, null, null, null, true, 0, 0,
                            null, null, composer, 918552576, 12582912, 8256632);
                    boolean anyDisabled = state.anyDisabled;
                    EmptyModifier modifier = EmptyModifier.a;
                    // The disable-all button appears only when state.anyDisabled is true; each arm
                    // pairs its own Z key with q(false), so the two arms differ only in content.
                    if (anyDisabled) {
                        composer.Z(843417460);
                        Function0 disableAll = actions.onDisableAll;
                        SettingsComponents.j(disableAll, jr2.B(modifier, 16.0F, 8.0F, 16.0F, 0.0F, 8), composer, 0, 0);
                        composer.q(false);
                    } else {
                        composer.Z(843660593);
                        composer.q(false);
                    }
                    // The excluded-apps count serves both as the plural quantity and as the format
                    // argument; for example, three excluded apps pass 3 twice, and an empty set
                    // passes 0.
                    String stringResource = g12.y(R.plurals.settings_apps_excluded, selected.size(), new Object[]{selected.size()}, composer);
                    // The header's text style is field m of the Typography and its color is field
                    // s of the ColorScheme, both read through composer.j.
                    TextStyle textStyle = ((Typography) composer.j(LocalTypography.a)).m;
                    long textColor = ((ColorScheme) composer.j(LocalColorScheme.a)).s;
                    Modifier segmentHeader = jr2.y(modifier, 24.0F, 8.0F);
                    MaterialText.b(stringResource, segmentHeader, textColor, null, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131064);
                    // Loading takes precedence: with state.loading true, the spinner shows even if
                    // state.apps is not empty. The list appears only when loading is false and
                    // apps is non-empty.
                    if (state.loading) {
                        composer.Z(-804054543);
                        BoxMeasurePolicy boxPolicy = CachedBoxMeasurePolicies.c(tu1.b0, false);
                        int boxKeyHash = Long.hashCode(composer.T);
                        CompositionLocalMap boxLocalMap = composer.l();
                        Modifier boxModifier = i9.S(composer, fillModifier);
                        composer.c0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.l0();
                        }
                        Updater.set(setMeasurePolicy, composer, boxPolicy);
                        Updater.set(setLocalMap, composer, boxLocalMap);
                        xr0.v(boxKeyHash, composer, setCompositeKeyHash, composer);
                        Updater.set(setModifier, composer, boxModifier);
                        CircularProgressIndicator.a(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                        composer.q(true);
                        composer.q(false);
                    } else if (state.apps.isEmpty()) {
                        composer.Z(-804050189);
                        // The empty message is built from i9.J() and the apps_none string.
                        SettingsComponents.e(i9.J(), g12.E(R.string.apps_none, composer), null, composer, 0);
                        composer.q(false);
                    } else {
                        composer.Z(-804046276);
                        // Only the fourth padding value is non-zero: values.c() + 32, so for
                        // example a c() of 48 gives 80.
                        PaddingValuesImpl contentPadding = jr2.c(0.0F, 0.0F, 0.0F, values.c() + 32.0F, 7);
                        // The item builder is rebuilt when state, actions or itemContent change,
                        // or when the stored slot still holds Composers.EMPTY.
                        boolean invalid = composer.f(state) | composer.f(actions) | composer.h(itemContent);
                        Object rememberedValue = composer.L();
                        if (invalid || rememberedValue == empty) {
                            // The new AppsListLambdas (case 2) captures state, actions and
                            // itemContent; composer.i0 stores it, so later passes reuse it until
                            // one of the three checks fires.
                            rememberedValue = new AppsListLambdas(
                                 state, actions, itemContent, (byte) 2);
                            composer.i0(rememberedValue);
                        }
                        // The remembered object is passed as k52.a's Function1 argument, together
                        // with the padding computed above and the mask 507.
                        k52.a(null, null, contentPadding, false, null, null, null, null, (Function1) rememberedValue, composer, 0, 507);
                        composer.q(false);
                    }
                    // q(true) after the whole body comes only when Q returned true; the other path
                    // runs T() alone.
                    composer.q(true);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 1 : {
                // o, arg1 and arg2 are ignored here; only the captured element, the channel and
                // the context holder are used.
                BufferedChannel channel = (BufferedChannel) this.secondArg;
                o34 contextHolder = (o34) this.thirdArg;

                // A firstArg equal to ChannelSymbols.l is not forwarded, and unit is still returned.
                if (firstArg != ChannelSymbols.l) {
                    // The handler and the element come from the captured channel and firstArg, and
                    // the coroutine context comes from contextHolder.V.
                    OnUndeliveredElementKt.callUndeliveredElement(channel.onUndeliveredElement, firstArg, contextHolder.V);
                }
                return unit;
            }
            // Core diagnostics section: the version row, then source, downloaded, available and
            // core-failure rows when their data exist, then the geo block and the share row.
            case 2 : {
                UiState uiState = (UiState) this.firstArg;
                StateOption coreStatus = (StateOption) this.secondArg;
                Function0 onShare = (Function0) this.thirdArg;
                ColumnScope scope = (ColumnScope) o;
                Composer composer = (Composer) arg1;
                int intValue = ((Integer) arg2).intValue();
                scope.getClass();
                // Unlike case 0, there is no 6-mask adjustment here; the gate uses mask 17 against
                // 16, so for example bits 16 give false, and the method returns after T().
                if (!composer.Q(intValue & 1, (intValue & 17) != 16)) {
                    composer.T();
                    return unit;
                }
                String coreTitle = g12.E(R.string.settings_core_version, composer);
                String coreVersion = uiState.coreVersion;
                boolean isSharing = uiState.isSharing;
                // The version falls back in order: uiState.coreVersion, then coreStatus.version,
                // then a resource text. With both null, isNotInstalled() picks
                // diagnostics_core_not_installed and otherwise diagnostics_core_not_loaded.
                if (coreVersion == null) {
                    coreVersion = coreStatus.version;
                }
                if (coreVersion == null) {
                    composer.Z(-1527900405);
                    coreVersion = g12.E(coreStatus.isNotInstalled() ? R.string.diagnostics_core_not_installed : R.string.diagnostics_core_not_loaded, composer);
                } else {
                    composer.Z(-1527902265);
                }
                // This single q(false) closes whichever of the two Z calls above ran.
                composer.q(false);
                SettingsComponents.q(coreTitle, coreVersion, null, true, 0L, null, 0L, composer, 3072, 116);
                CoreSource source = coreStatus.source;
                // The source row appears only for a non-null source. Ordinal 0 maps to downloaded
                // and 1 to imported; any other ordinal throws NoWhenBranchMatchedException after Z
                // but before its q(false).
                if (source == null) {
                    composer.Z(-120088313);
                    composer.q(false);
                } else {
                    composer.Z(-120088312);
                    DiagnosticsScreens.VerticalSpacer(0, composer);
                    String sourceTitle = g12.E(R.string.diagnostics_core_source, composer);
                    int ordinal = source.ordinal();
                    int sourceText;
                    if (ordinal == 0) {
                        sourceText = R.string.core_source_downloaded;
                    } else if (ordinal == 1) {
                        sourceText = R.string.core_source_imported;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    SettingsComponents.q(sourceTitle, g12.E(sourceText, composer), null, false, 0L, null, 0L, composer, 0, 124);
                    composer.q(false);
                }
                // Each of the next rows (downloaded date, available release) appears only when its
                // value is non-null, and each is preceded by a spacer.
                String downloaded = coreStatus.downloaded;
                if (downloaded == null) {
                    composer.Z(-119894656);
                    composer.q(false);
                } else {
                    composer.Z(-119894655);
                    DiagnosticsScreens.VerticalSpacer(0, composer);
                    SettingsComponents.q(g12.E(R.string.diagnostics_core_downloaded, composer), downloaded, null, true, 0L, null, 0L, composer, 3072, 116);
                    composer.q(false);
                }
                CoreRelease availableRelease = coreStatus.availableRelease;
                if (availableRelease == null) {
                    composer.Z(-119702177);
                    composer.q(false);
                } else {
                    composer.Z(-119702176);
                    DiagnosticsScreens.VerticalSpacer(0, composer);
                    SettingsComponents.q(g12.E(R.string.diagnostics_core_available, composer), availableRelease.version, null, true, 0L, null, 0L, composer, 3072, 116);
                    composer.q(false);
                }
                StatusEnum updateState = coreStatus.updateState;
                StatusEnum failed = StatusEnum.FAILED;
                // The core failure row appears only for StatusEnum.FAILED. A null updateError
                // falls back to error_unknown through xr0.k, and the row's color is field w of the
                // ColorScheme.
                if (updateState == failed) {
                    composer.Z(-119479503);
                    DiagnosticsScreens.VerticalSpacer(0, composer);
                    String failedTitle = g12.E(R.string.core_update_failed, composer);
                    String updateError = coreStatus.updateError;
                    if (updateError == null) {
                        updateError = xr0.k(composer, -1527870082, R.string.error_unknown, composer, false);
                    } else {
                        // The non-null arm still emits its own Z/q(false) pair under a key
                        // distinct from the one xr0.k receives in the null arm.
                        composer.Z(-1527870516);
                        composer.q(false);
                    }
                    SettingsComponents.q(failedTitle, updateError, null, false, ((ColorScheme) composer.j(LocalColorScheme.a)).w, null, 0L, composer, 0, 108);
                    composer.q(false);
                } else {
                    composer.Z(-119209462);
                    composer.q(false);
                }
                // coreStatus.geo is dereferenced before the visibility test, so a null geo throws
                // even when the block would be hidden.
                GeoStatus geo = coreStatus.geo;
                boolean geoVisible = geo.visible;
                GeoState geoState = geo.state;
                if (geoVisible) {
                    composer.Z(-119003281);
                    DiagnosticsScreens.VerticalSpacer(0, composer);
                    String geoTitle = g12.E(R.string.diagnostics_geo_version, composer);
                    int geoCase;
                    // The switch table maps the ordinal to a case number, and a null state gives
                    // -1. Then -1 shows diagnostics_geo_not_installed, 1 shows geo.version (or
                    // error_unknown if null), 2 shows diagnostics_geo_legacy, and any other number
                    // throws NoWhenBranchMatchedException after a Z/q(false) pair.
                    if (geoState != null) {
                        geoCase = GeoStateWhenMappings.$SwitchMap$unnamed$GeoState[geoState.ordinal()];
                    } else {
                        geoCase = -1;
                    }
                    String geoVersion;
                    if (geoCase != -1) {
                        if (geoCase == 1) {
                            composer.Z(-118826891);
                            geoVersion = geo.version;
                            if (geoVersion == null) {
                                geoVersion = xr0.k(composer, -1527853314, R.string.error_unknown, composer, false);
                            } else {
                                composer.Z(-1527853779);
                                composer.q(false);
                            }
                            composer.q(false);
                        } else if (geoCase != 2) {
                            composer.Z(-1527855574);
                            composer.q(false);
                            throw new NoWhenBranchMatchedException();
                        } else {
                            geoVersion = xr0.k(composer, -1527850777, R.string.diagnostics_geo_legacy, composer, false);
                        }
                    } else {
                        geoVersion = xr0.k(composer, -1527848338, R.string.diagnostics_geo_not_installed, composer, false);
                    }
                    // The fourth argument is true only when the geo state is DOWNLOADED, so the
                    // legacy and not-installed texts get false.
                    SettingsComponents.q(geoTitle, geoVersion, null, geoState == GeoState.DOWNLOADED, 0L, null, 0L, composer, 0, 116);
                    String availableVersion = geo.availableVersion;
                    if (availableVersion == null) {
                        composer.Z(-118476778);
                        composer.q(false);
                    } else {
                        composer.Z(-118476777);
                        DiagnosticsScreens.VerticalSpacer(0, composer);
                        SettingsComponents.q(g12.E(R.string.diagnostics_geo_available, composer), availableVersion, null, true, 0L, null, 0L, composer, 3072, 116);
                        composer.q(false);
                    }
                    // Geo failure is tested against the same FAILED constant as the core update
                    // and uses the same fallback to error_unknown.
                    if (geo.updateState == failed) {
                        composer.Z(-118241518);
                        DiagnosticsScreens.VerticalSpacer(0, composer);
                        String geoFailedTitle = g12.E(R.string.diagnostics_geo_failed, composer);
                        String geoError = geo.updateError;
                        if (geoError == null) {
                            geoError = xr0.k(composer, -1527829570, R.string.error_unknown, composer, false);
                        } else {
                            composer.Z(-1527829973);
                            composer.q(false);
                        }
                        SettingsComponents.q(geoFailedTitle, geoError, null, false, ((ColorScheme) composer.j(LocalColorScheme.a)).w, null, 0L, composer, 0, 108);
                        composer.q(false);
                    } else {
                        composer.Z(-117941686);
                        composer.q(false);
                    }
                    // Closes the Z that opened the visible geo block.
                    composer.q(false);
                } else {
                    composer.Z(-117931766);
                    composer.q(false);
                }
                // The share row appears only when Intrinsics.areEqual(canShare, TRUE) holds. Otherwise the
                // method returns unit after a Z/q(false) pair.
                if (!Intrinsics.areEqual(coreStatus.canShare, Boolean.TRUE)) {
                    composer.Z(-117020118);
                    composer.q(false);
                    return unit;
                }
                composer.Z(-117765854);
                DiagnosticsScreens.VerticalSpacer(0, composer);
                String shareTitle = g12.E(R.string.diagnostics_core_share, composer);
                String shareSummary;
                // While sharing is in progress, the summary is the preparing text, the row is
                // disabled (!isSharing) and ec2.d_2 fills the trailing slot. Otherwise the row is
                // enabled and the trailing slot is null.
                if (isSharing) {
                    shareSummary = xr0.k(composer, -117614295, R.string.diagnostics_core_share_preparing, composer, false);
                } else {
                    composer.Z(-117511251);
                    String shareLocation = coreStatus.shareLocation;
                    // A null shareLocation becomes "" before i9.f, so the hint is always formatted
                    // with one argument.
                    shareSummary = g12.F(R.string.diagnostics_core_share_hint, new Object[]{i9.f(shareLocation != null ? shareLocation : "")}, composer);
                    composer.q(false);
                }
                // onShare, captured as thirdArg, is the click callback; the icon comes from
                // s32.y().
                SettingsComponents.o(shareTitle, null, shareSummary, s32.y(), !isSharing, onShare, isSharing ? ec2.d_2 : null, composer, 0, 2);
                composer.q(false);
                return unit;
            }
            // Single "auto" server row, drawn as selected only when no server id is chosen.
            case 3 : {
                String selectedServerId = (String) this.firstArg;
                Function1 onServerSelected = (Function1) this.secondArg;
                Function0 onDone = (Function0) this.thirdArg;
                LazyItemScope itemScope = (LazyItemScope) o;
                Composer composer = (Composer) arg1;
                int intValue = ((Integer) arg2).intValue();
                itemScope.getClass();
                if (composer.Q(intValue & 1, (intValue & 17) != 16)) {
                    // Only a null id counts as auto; any non-null id shows this row as not
                    // selected.
                    boolean isAuto = selectedServerId == null;
                    // The selection callback is rebuilt when either callback changes or the slot
                    // holds Composers.EMPTY.
                    boolean invalid = composer.f(onServerSelected) | composer.f(onDone);
                    Object rememberedValue = composer.L();
                    if (invalid || rememberedValue == empty) {
                        // ServerPickerLambdas in case 14 captures both callbacks, so a change to
                        // either one forces a rebuild.
                        rememberedValue = new ServerPickerLambdas(onServerSelected, onDone, (byte) 14);
                        composer.i0(rememberedValue);
                    }
                    SelectableRow.n(isAuto, (Function0) rememberedValue, d03.c, g12.E(R.string.server_auto, composer), g12.E(R.string.server_auto_description, composer), null, composer, 196992);
                } else {
                    composer.T();
                }
                return unit;
            }
            // Main settings section: the update-now row, the auto-update switch, then the import,
            // bridges and diagnostics navigation rows.
            case 4 : {
                SettingsUiState uiState = (SettingsUiState) this.firstArg;
                SettingsActions actions = (SettingsActions) this.secondArg;
                SettingsPreferences preferences = (SettingsPreferences) this.thirdArg;
                ColumnScope scope = (ColumnScope) o;
                Composer composer = (Composer) arg1;
                int intValue = ((Integer) arg2).intValue();
                scope.getClass();
                if (composer.Q(intValue & 1, (intValue & 17) != 16)) {
                    String updateTitle = g12.E(R.string.settings_update_now, composer);
                    ConfigStatus config = uiState.config;
                    long now = uiState.now;
                    ConfigVersion configVersion = uiState.configVersion;
                    // The check time falls back from lastCheckedAt to lastUpdatedAt, and can stay
                    // null if both are missing.
                    Long checkedAt = config.lastCheckedAt;
                    if (checkedAt == null) {
                        checkedAt = config.lastUpdatedAt;
                    }
                    String updateSummary;
                    // A missing configVersion wins over any timestamp and shows
                    // config_never_updated. Otherwise a timestamp gives "just now" when
                    // ConfigTime.between(now, checkedAt) has kind JUST_NOW, or else "checked ago"
                    // with i9.A(checkedAt, now). With no timestamp at all, config_version is
                    // formatted with i9.G(configVersion.version).
                    if (configVersion == null) {
                        updateSummary = xr0.k(composer, 1471950394, R.string.config_never_updated, composer, false);
                    } else if (checkedAt != null) {
                        if (ConfigTime.between(now, checkedAt).kind == RelativeTime.JUST_NOW) {
                            updateSummary = xr0.k(composer, 1471957693, R.string.config_checked_just_now, composer, false);
                        } else {
                            composer.Z(1471959799);
                            updateSummary = g12.F(R.string.config_checked_ago, new Object[]{i9.A(checkedAt, now, composer)}, composer);
                            composer.q(false);
                        }
                    } else {
                        composer.Z(1471952765);
                        updateSummary = g12.F(R.string.config_version, new Object[]{i9.G(configVersion.version, composer)}, composer);
                        composer.q(false);
                    }
                    ImageVector updateIcon = SyncIcon.s();
                    // The update row is disabled while the config reports isUpdating, so
                    // onUpdateNow cannot be triggered again meanwhile.
                    boolean updateEnabled = !uiState.config.isUpdating;
                    Function0 onUpdateNow = actions.onUpdateNow;
                    // The trailing content is an UpdateRowLambdas in case 27 over the whole
                    // uiState, under the fixed key -1700126838.
                    ComposableLambdaImpl trailing = d03.A(-1700126838, new UpdateRowLambdas(uiState, (byte) 27), composer);
                    SettingsComponents.o(updateTitle, null, updateSummary, updateIcon, updateEnabled, onUpdateNow, trailing, composer, 1572864, 2);
                    String autoUpdateTitle = g12.E(R.string.settings_auto_update, composer);
                    String autoUpdateHint = g12.E(R.string.settings_auto_update_hint, composer);
                    boolean autoUpdate = preferences.autoUpdate;
                    // The switch callback (SettingsSwitchLambdas, case 1) depends only on actions,
                    // so it is rebuilt only when composer.f(actions) fires or the stored value is
                    // Composers.EMPTY.
                    boolean invalid = composer.f(actions);
                    Object rememberedValue = composer.L();
                    if (invalid || rememberedValue == empty) {
                        rememberedValue = new SettingsSwitchLambdas(actions, (byte) 1);
                        composer.i0(rememberedValue);
                    }

                    SettingsComponents.p(autoUpdateTitle, autoUpdate, (Function1) rememberedValue, null, autoUpdateHint, null, false, composer, 0, 104);
                    String importTitle = g12.E(R.string.nav_import, composer);
                    String importHint = g12.E(R.string.settings_import_hint, composer);
                    ImageVector importIcon = FileOpenIcon.z();
                    // actions.onImport is passed directly, with no L()/i0 step, unlike the switch
                    // callback above.
                    SettingsComponents.i(importTitle, actions.onImport, null, importHint, importIcon, false, composer, 0, 36);
                    String bridgesTitle = g12.E(R.string.nav_bridges, composer);
                    // The bridge summary is built in two steps: first a formatted home_via_bridge
                    // text or null, then a null is replaced by bridge_none. Each step has its own
                    // Z/q(false) pair.
                    ArtifactRef bridge = uiState.bridge;
                    String bridgeSummary;
                    if (bridge == null) {
                        composer.Z(-1930552441);
                        composer.q(false);
                        bridgeSummary = null;
                    } else {
                        composer.Z(-1930552440);
                        bridgeSummary = g12.F(R.string.home_via_bridge, new Object[]{i9.f(bridge.displayName())}, composer);
                        composer.q(false);
                    }

                    if (bridgeSummary == null) {
                        bridgeSummary = xr0.k(composer, -893557327, R.string.bridge_none, composer, false);

                    } else {
                        composer.Z(-893560458);
                        composer.q(false);
                    }
                    // The same m12.r() icon is used for the networks row in the default case.
                    ImageVector bridgesIcon = m12.r();
                    Function0 onBridges = actions.onBridges;
                    SettingsComponents.i(bridgesTitle, onBridges, null, bridgeSummary, bridgesIcon, false, composer, 0, 36);
                    String diagnosticsTitle = g12.E(R.string.nav_diagnostics, composer);
                    String diagnosticsHint = g12.E(R.string.settings_diagnostics_hint, composer);
                    ImageVector diagnosticsIcon = vb0.t();
                    // actions.onDiagnostics is passed directly, as onImport and onBridges are
                    // above.
                    SettingsComponents.i(diagnosticsTitle, actions.onDiagnostics, null, diagnosticsHint, diagnosticsIcon, false, composer, 0, 36);
                } else {
                    composer.T();
                }
                return unit;
            }
            default : {
                // Reached for every caseIndex outside 0 to 4: it draws the fetch switch and a
                // networks row whose click goes through the captured MutableState.
                SettingsPreferences preferences = (SettingsPreferences) this.firstArg;
                SettingsActions actions = (SettingsActions) this.secondArg;
                MutableState navigator = (MutableState) this.thirdArg;
                ColumnScope scope = (ColumnScope) o;
                Composer composer = (Composer) arg1;
                int intValue = ((Integer) arg2).intValue();
                scope.getClass();
                // Fetch toggle and networks row. Each callback is rebuilt only when its captured
                // value changes or the slot holds Composers.EMPTY.
                if (composer.Q(intValue & 1, (intValue & 17) != 16)) {
                    String fetchTitle = g12.E(R.string.settings_i2p_fetch, composer);
                    String fetchHint = g12.E(R.string.settings_i2p_fetch_hint, composer);
                    boolean i2pFetch = preferences.i2pFetch;
                    boolean invalid = composer.f(actions);
                    Object rememberedValue = composer.L();
                    if (invalid || rememberedValue == empty) {
                        // This uses SettingsSwitchLambdas case 4, whereas the auto-update switch
                        // in case 4 uses case 1 of the same class.
                        rememberedValue = new SettingsSwitchLambdas(actions, (byte) 4);
                        composer.i0(rememberedValue);
                    }
                    SettingsComponents.p(fetchTitle, i2pFetch, (Function1) rememberedValue, null, fetchHint, null, false, composer, 0, 104);
                    String networksTitle = g12.E(R.string.settings_i2p_networks, composer);
                    // The summary is whatever m12.w produces from preferences.i2pNetworks.
                    String networksSummary = m12.w(preferences.i2pNetworks, composer);
                    ImageVector networksIcon = m12.r();
                    boolean navigatorChanged = composer.f(navigator);
                    Object onNetworksClick = composer.L();
                    if (navigatorChanged || onNetworksClick == empty) {
                        // OpenDialogLambdas in case 27 captures the MutableState, so it is rebuilt
                        // only when composer.f(navigator) fires or the stored value is
                        // Composers.EMPTY.
                        onNetworksClick = new OpenDialogLambdas(navigator, (byte) 27);
                        composer.i0(onNetworksClick);
                    }
                    SettingsComponents.i(networksTitle, (Function0) onNetworksClick, null, networksSummary, networksIcon, false, composer, 0, 36);
                } else {
                    // When Q returns false, T() runs and the method still returns unit, as every
                    // composable case does.
                    composer.T();
                }
                return unit;
            }
        }
    }
}
