package unnamed;

import app.jalvevex.R;
import kotlin.Pair;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Holds only static functions; being abstract, it cannot itself be instantiated.
 */
public abstract class HomeScreensKt {
    /**
     * Computed once when the class loads, by passing 11 to Durations.fromValue.
     */
    public static final long DEFAULT_DELAY = Durations.fromValue(11);

    /**
     * Draws the app update card for versionInfo. The state in updateState applies only when
     * updateState.version has the same versionCode as versionInfo. Otherwise the card falls back
     * to AVAILABLE and to versionInfo.size, so progress, size or errors recorded for another
     * version are never shown here.
     */
    public static final void UpdateCard(AppConfig versionInfo, UpdateState updateState, String language, Function0 onAction,
            Composer composer, int changed) {
        composer.startRestartGroup(290621160);
        // Each argument gets a two-bit slot ORed onto the caller's flags: 4, 32, 256 or 2048 when
        // the composer reports that argument changed, 2, 16, 128 or 1024 when it did not.
        int dirty = changed | (composer.changed(versionInfo) ? 4 : 2) | (composer.changedInstance(updateState) ? 32 : 16)
                | (composer.changed(language) ? 256 : 128) | (composer.changedInstance(onAction) ? 2048 : 1024);
        // The mask 0x493 keeps bit 0 and the unchanged bit of all four slots. When all four are
        // unchanged and bit 0 is clear, the result is 2+16+128+1024 = 1170 and the body is
        // skipped. A changed language sets 256 instead of 128, which gives 1042, so the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            AppConfig pendingVersion = updateState.version;
            // A null pending version counts as a different version, so a state with no version
            // never supplies its status.
            boolean sameVersion = pendingVersion != null && pendingVersion.versionCode == versionInfo.versionCode;
            StatusEnum status = updateState.status;
            if (!sameVersion) {
                status = null;
            }
            // Reached both when the versions differ and when updateState holds no status; either
            // way the card offers the update as available.
            if (status == null) {
                status = StatusEnum.AVAILABLE;
            }
            // The formatted version name is shared by the available, downloading and ready titles.
            String versionLabel = AppUtils.formatLabel(versionInfo.versionName);
            UpdateDetails details = updateState.details;
            Long downloadSize;
            // Without download details there is no downloaded size, and the size falls back to
            // versionInfo.size below.
            if (details != null) {
                downloadSize = details.download.totalBytes;
            } else {
                downloadSize = null;
            }
            // Example: both versionCodes are 42 and totalBytes is 5000000, so sizeBytes is
            // 5000000. If updateState.version had code 41, or totalBytes were null, sizeBytes
            // would be versionInfo.size.
            long sizeBytes;
            if (downloadSize != null) {
                // The downloaded size only applies to the version being shown.
                if (!sameVersion) {
                    downloadSize = null;
                }
                if (downloadSize != null) {
                    sizeBytes = downloadSize;
                } else {
                    sizeBytes = versionInfo.size;
                }
            } else {
                sizeBytes = versionInfo.size;
            }
            // The localized release notes are the starting subtitle. The ready branch keeps them,
            // the available branch joins them with the size, and the other branches replace them.
            String subtitle = LocaleUtil.localize(language, versionInfo.notes);
            // An 8-unit gap separates this card from whatever is drawn above it.
            Spacers.spacer(composer, Modifiers.height(ModifierCompanion.INSTANCE, 8.0F));
            // The vector is built only when the static cache is still null and is then stored
            // there, so later compositions reuse the same ImageVector.
            ImageVector icon = SystemIcons.systemUpdate;
            if (icon == null) {
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Rounded.SystemUpdate", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.defaultFillType;
                SolidColor solidColor = new SolidColor(Colors.DEFAULT_FILL);
                PathBuilder pathBuilder = new PathBuilder((byte) 1);
                // Three subpaths follow, each started by moveTo and ended by close; all receive
                // the one solid fill given to addPath.
                pathBuilder.moveTo(17.0F, 1.01F);
                pathBuilder.lineTo(7.0F, 1.0F);
                pathBuilder.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                pathBuilder.verticalLineToRelative(18.0F);
                pathBuilder.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                pathBuilder.horizontalLineToRelative(10.0F);
                pathBuilder.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                pathBuilder.lineTo(19.0F, 3.0F);
                pathBuilder.curveToRelative(0.0F, -1.1F, -0.9F, -1.99F, -2.0F, -1.99F);
                pathBuilder.close();
                pathBuilder.moveTo(17.0F, 19.0F);
                pathBuilder.lineTo(7.0F, 19.0F);
                pathBuilder.lineTo(7.0F, 5.0F);
                pathBuilder.horizontalLineToRelative(10.0F);
                pathBuilder.verticalLineToRelative(14.0F);
                pathBuilder.close();
                pathBuilder.moveTo(14.79F, 13.0F);
                pathBuilder.lineTo(13.0F, 13.0F);
                pathBuilder.lineTo(13.0F, 9.0F);
                pathBuilder.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                pathBuilder.reflectiveCurveToRelative(-1.0F, 0.45F, -1.0F, 1.0F);
                pathBuilder.verticalLineToRelative(4.0F);
                pathBuilder.lineTo(9.21F, 13.0F);
                pathBuilder.curveToRelative(-0.45F, 0.0F, -0.67F, 0.54F, -0.35F, 0.85F);
                pathBuilder.lineToRelative(2.79F, 2.79F);
                pathBuilder.curveToRelative(0.2F, 0.2F, 0.51F, 0.2F, 0.71F, 0.0F);
                pathBuilder.lineToRelative(2.79F, -2.79F);
                pathBuilder.curveToRelative(0.31F, -0.31F, 0.09F, -0.85F, -0.36F, -0.85F);
                pathBuilder.close();
                // The collected path nodes are attached with the solid fill before build creates
                // the vector that gets cached.
                ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColor);
                icon = imageVectorBuilder.build();
                SystemIcons.systemUpdate = icon;
            }
            // Status ordinals 0 and 1 share the available title, 2 and 3 share the downloading
            // title, 4 is ready and 5 is failed. The subtitle and action blocks below use the same
            // grouping.
            int titleOrdinal = status.ordinal();
            String title;
            if (titleOrdinal == 0 || titleOrdinal == 1) {
                composer.startReplaceGroup(114095134);
                title = ResourceStrings.format(R.string.app_update_available, new Object[]{versionLabel}, composer);
                composer.end(false);
            } else if (titleOrdinal == 2 || titleOrdinal == 3) {
                composer.startReplaceGroup(114085888);
                title = ResourceStrings.format(R.string.app_update_downloading, new Object[]{versionLabel}, composer);
                composer.end(false);
            } else if (titleOrdinal == 4) {
                composer.startReplaceGroup(114088890);
                title = ResourceStrings.format(R.string.app_update_ready, new Object[]{versionLabel}, composer);
                composer.end(false);
            } else if (titleOrdinal == 5) {
                // This branch passes its group key to stringResource instead of wrapping the call
                // in its own replace group.
                title = StringResources.stringResource(composer, 114091730, R.string.app_update_failed, composer, false);
            } else {
                // Any other ordinal still opens and closes a group, then calls
                // PlatformUtil.unreachable and returns early.
                composer.startReplaceGroup(114083550);
                composer.end(false);
                PlatformUtil.unreachable();
                return;
            }
            int subtitleOrdinal = status.ordinal();
            // The subtitle is chosen with the same ordinal grouping as the title.
            if (subtitleOrdinal == 0 || subtitleOrdinal == 1) {
                composer.startReplaceGroup(114112376);
                // The size text is formatted before the check below, which decides whether it is
                // kept.
                String sizeText = ResourceStrings.format(R.string.app_update_size, new Object[]{AppUtils.formatBytes(sizeBytes, composer)}, composer);
                // The size line is dropped when sizeBytes is 0 or less, and listOfNotNull drops
                // null notes; what remains is joined with newlines. A size of 5000000 with notes
                // "Fixes" gives two lines. A size of 0 with null notes gives an empty string,
                // which is turned into null so no subtitle is drawn.
                subtitle = Collections2.joinToString(Lists.listOfNotNull(new String[]{sizeBytes <= 0L ? null : sizeText, subtitle}), "\n", null, null, null, 62);
                if (subtitle.length() == 0) {
                    subtitle = null;
                }
                composer.end(false);
            } else if (subtitleOrdinal == 2 || subtitleOrdinal == 3) {
                composer.startReplaceGroup(-757762763);
                composer.end(false);
                subtitle = null;
            } else if (subtitleOrdinal == 4) {
                composer.startReplaceGroup(114104717);
                composer.end(false);
            } else if (subtitleOrdinal == 5) {
                composer.startReplaceGroup(-757885212);
                subtitle = updateState.error;
                if (subtitle == null) {
                    subtitle = StringResources.stringResource(composer, 114099918, R.string.error_unknown, composer, false);
                } else {
                    composer.startReplaceGroup(114099422);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(114098157);
                composer.end(false);
                PlatformUtil.unreachable();
                return;
            }
            // Progress is passed only while DOWNLOADING. A VERIFYING state that still holds a
            // progress of 1.0 passes null.
            Float progress = updateState.progress;
            if (status != StatusEnum.DOWNLOADING) {
                progress = null;
            }
            // The verifying flag reaches ActionCard's indeterminate parameter.
            boolean verifying = status == StatusEnum.VERIFYING;
            int actionOrdinal = status.ordinal();
            String actionLabel;
            // Available states offer download, ready offers install and failed offers retry.
            if (actionOrdinal == 0 || actionOrdinal == 1) {
                actionLabel = StringResources.stringResource(composer, 114128400, R.string.action_download, composer, false);
            } else if (actionOrdinal == 2 || actionOrdinal == 3) {
                // No action label while a download or check is in progress.
                composer.startReplaceGroup(-757055467);
                composer.end(false);
                actionLabel = null;
            } else if (actionOrdinal == 4) {
                actionLabel = StringResources.stringResource(composer, 114120271, R.string.action_install, composer, false);
            } else if (actionOrdinal == 5) {
                actionLabel = StringResources.stringResource(composer, 114122765, R.string.action_retry, composer, false);
            } else {
                composer.startReplaceGroup(114118924);
                composer.end(false);
                PlatformUtil.unreachable();
                return;
            }
            // The onAction slot here covers bits 10 to 12 (0x1c00). Shifting left by 9 moves it to
            // bits 19 to 21 (0x380000), which is ActionCard's onAction slot, so ActionCard reuses
            // this function's change result for onAction instead of comparing it again.
            ActionCard(icon, title, subtitle, progress, verifying, actionLabel, onAction, composer, dirty << 9 & 0x380000);
        } else {
            // Nothing changed and bit 0 was clear, so the composer keeps what it drew before.
            composer.skipToGroupEnd();
        }
        // The restart block built from the four arguments and the original changed flags is stored
        // only when a scope exists.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CardLambdas(versionInfo, updateState, language, onAction, changed, (byte) 2);
        }
    }

    /**
     * Draws a tappable tile: the icon tinted with the accent color above a centered label, inside
     * the caller's modifier.
     */
    public static final void InfoRow(ImageVector icon, String label, Function0 onClick, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-1957085134);
        // Four argument slots follow the same encoding as in UpdateCard, so the skip check below
        // uses the same 0x493 and 1170 values.
        int dirty = changed | (composer.changed(icon) ? 4 : 2) | (composer.changed(label) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // The caller's modifier is clipped to the theme's card shape, made clickable with
            // onClick, given 64 through heightIn, and padded by 4 and 8, in that order. Because
            // the clip comes first, the click area follows the clipped card shape.
            Modifier rowModifier = Paddings.padding(Modifiers.heightIn(ComposableLambdas.clickable(Clips.clip(modifier,
                    ((AppShapes) composer.consume(ShapeLocals.current)).card), false, null, new Role(0), onClick, 11), 0.0F, 64.0F,
                    1), 4.0F, 8.0F);
            HorizontalAlignment alignment = Alignments.CENTER_HORIZONTALLY;
            // The column centers its children on both axes.
            ColumnMeasurePolicy measurePolicy = ColumnPolicies.measurePolicy(Arrangements.CENTER, alignment, composer, 54);
            // The key hash and the composition locals are read before the node is opened so they
            // can be stored on it below.
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = AppUtils.materializeModifier(composer, rowModifier);
            // On first composition (inserting), a new node is created with
            // LayoutNodes.CONSTRUCTOR; on later ones, the existing node is reused. The setters
            // that follow must come after this so they write to that node.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(UiNodeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
            Updater.set(UiNodeSetters.SET_LOCALS, composer, localMap);
            Integer boxedKeyHash = keyHash;
            Updater.set(UiNodeSetters.SET_KEY_HASH, composer, boxedKeyHash);
            // applyKeyHash runs right after the key hash is stored and before the modifier is set;
            // every node in this class uses this order.
            Updater.applyKeyHash(composer);
            Updater.set(UiNodeSetters.SET_MODIFIER, composer, materialized);
            CompositionLocal colorsLocal = AppColorLocals.current;
            // dirty & 0xe passes the icon's own change bits on to the icon call.
            IconViews.icon(icon, null, null, ((AppColors) composer.consume(colorsLocal)).accent, composer, dirty & 0xe | 0x30, 4);
            Spacers.spacer(composer, Modifiers.height(ModifierCompanion.INSTANCE, 4.0F));
            TextStyle labelStyle = ((AppTypography) composer.consume(TypographyLocals.current)).label;
            // dirty >> 3 & 0xe moves the label slot (bits 4 to 6) down to bits 1 to 3, the slot of
            // the text call's first argument.
            Texts.text(label, null, ((AppColors) composer.consume(colorsLocal)).primaryText, null, 0L, 0L, new TextAlign(3), 0L, 2, false, 1, 0, labelStyle, composer, dirty >> 3 & 0xe, 24960,
                    109562);
            // Closes the node opened by startReusableNode; replace groups in this class close with
            // false instead.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CardLambdas(icon, label, onClick, modifier, changed);
        }
    }

    /**
     * Full-width column that stacks content from the top, centered horizontally, and composes
     * content inside that node.
     */
    public static final void CenteredBox(ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(-667281194);
        // Only one argument, so the skip check compares against the single unchanged bit: (dirty &
        // 3) == 2 means content is unchanged and bit 0 is clear.
        int dirty = (composer.changedInstance(content) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            FillModifier fillWidth = Modifiers.FILL_MAX_WIDTH;
            HorizontalAlignment alignment = Alignments.CENTER_HORIZONTALLY;
            ColumnMeasurePolicy measurePolicy = ColumnPolicies.measurePolicy(Arrangements.TOP, alignment, composer, 48);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = AppUtils.materializeModifier(composer, fillWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(UiNodeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
            Updater.set(UiNodeSetters.SET_LOCALS, composer, localMap);
            Integer boxedKeyHash = keyHash;
            Updater.set(UiNodeSetters.SET_KEY_HASH, composer, boxedKeyHash);
            Updater.applyKeyHash(composer);
            Updater.set(UiNodeSetters.SET_MODIFIER, composer, materialized);
            // content receives only its own change bits from this function's mask.
            content.invoke(composer, dirty & 0xe);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new BoxLambdas(content, changed, (byte) 2);
        }
    }

    /**
     * Draws the config status panel: a line saying when or whether the bundle was last updated,
     * plus an expired flag. Both go to the panel content together with homeState and onRefresh.
     */
    public static final void ConfigUpdateInfo(HomeState homeState, Function0 onRefresh, Composer composer, int changed) {
        composer.startRestartGroup(1808498675);
        // Two slots: homeState at bits 1 to 3 and onRefresh at bits 4 to 6; the body is skipped
        // when the masked value equals 2+16 = 18.
        int dirty = (composer.changed(homeState) ? 4 : 2) | changed | (composer.changedInstance(onRefresh) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ConfigStatus configSource = homeState.configSource;
            long now = homeState.now;
            Bundle bundle = homeState.bundle;
            Long updatedAt = configSource.updatedAt;
            String statusText;
            // Checks run in this order: no bundle, then a bundle without an update time, which
            // shows its version, then an update counted as just now, then a formatted age.
            if (bundle == null) {
                statusText = StringResources.stringResource(composer, -1494522784, R.string.config_never_updated, composer, false);
            } else if (updatedAt == null) {
                composer.startReplaceGroup(-1494520381);
                statusText = ResourceStrings.format(R.string.config_version, new Object[]{AppUtils.formatVersion(bundle.version, composer)}, composer);
                composer.end(false);
            } else if (ConfigTime.between(now, updatedAt).kind == RelativeTime.JUST_NOW) {
                statusText = StringResources.stringResource(composer, -1494515421, R.string.config_updated_just_now, composer, false);
            } else {
                composer.startReplaceGroup(-1494513314);
                statusText = ResourceStrings.format(R.string.config_updated_ago, new Object[]{AppUtils.formatRelativeTime(updatedAt, now, composer)}, composer);
                composer.end(false);
            }
            Number expiresAt;
            // Expired only when a bundle exists, its expiry is known and lies before now. An
            // expiry of 1000 with now at 2000 is expired; a null expiry never is.
            boolean expired = bundle != null && (expiresAt = bundle.expiresEpochMillis()) != null && expiresAt.longValue() < now;
            Shape shape = ((AppShapes) composer.consume(ShapeLocals.current)).card;
            long color = ((AppColors) composer.consume(AppColorLocals.current)).surface;
            // The status text is resolved here and captured by the content lambda together with
            // the expired flag, the state and the refresh callback.
            Surfaces.surface(Modifiers.FILL_MAX_WIDTH, shape, color, 0L, 0.0F, 0.0F, ComposableLambdas.composableLambda(330095160, new ToggleLambdas(expired, homeState, onRefresh, statusText, (byte) 5), composer), composer, 12582918,
                    120);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SectionLambdas((byte) 15, changed, homeState, onRefresh);
        }
    }

    /**
     * Two full-width buttons stacked with a gap of 8: a filled button for onFirst above an
     * outlined button for onSecond.
     */
    public static final void ActionButtons(Function0 onFirst, Function0 onSecond, Composer composer, int changed) {
        composer.startRestartGroup(2049271080);
        int dirty = (composer.changedInstance(onFirst) ? 4 : 2) | changed | (composer.changedInstance(onSecond) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            FillModifier fillWidth = Modifiers.FILL_MAX_WIDTH;
            ColumnMeasurePolicy measurePolicy = ColumnPolicies.measurePolicy(new SpacedArrangement(8.0F, new SpacingAlignment((byte) 3)), Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = AppUtils.materializeModifier(composer, fillWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(UiNodeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
            Updater.set(UiNodeSetters.SET_LOCALS, composer, localMap);
            Integer boxedKeyHash = keyHash;
            Updater.set(UiNodeSetters.SET_KEY_HASH, composer, boxedKeyHash);
            Updater.applyKeyHash(composer);
            Updater.set(UiNodeSetters.SET_MODIFIER, composer, materialized);
            // dirty & 0xe passes onFirst's change bits to the first button.
            Widgets.button(onFirst, Modifiers.heightIn(fillWidth, 0.0F, 48.0F, 1), false, null, null, null, null, Equality.ICON_START, composer, dirty & 0xe | 0x30000000, 508);
            // dirty >> 3 & 0xe moves onSecond's slot down to the first argument slot of the
            // outlined button.
            Widgets.outlinedButton(onSecond, Modifiers.heightIn(fillWidth, 0.0F, 48.0F, 1), false, null, null, null, null, Equality.ICON_END, composer, dirty >> 3 & 0xe | 0x30000000,
                    508);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ButtonsLambdas(onFirst, onSecond, changed, (byte) 0);
        }
    }

    /**
     * Draws the core setup block: a title, an optional detail line, an optional note and, on
     * failure, the error text. The title comes from coreState.status through coreSetupText, while
     * the detail, note, color and error use the status argument. HomeContent passes
     * coreState.status here, so both agree in that call.
     */
    public static final void SetupStatus(HomeState homeState, StatusEnum status, Composer composer, int changed) {
        composer.startRestartGroup(805496133);
        // The status is compared by its ordinal rather than by the enum instance.
        int dirty = changed | (composer.changed(homeState) ? 4 : 2) | (composer.changed(status.ordinal()) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            CoreState coreState = homeState.core;
            AppColors colors = (AppColors) composer.consume(AppColorLocals.current);
            String title = coreSetupText(coreState, composer);
            CompositionLocal typographyLocal = TypographyLocals.current;
            TextStyle titleStyle = ((AppTypography) composer.consume(typographyLocal)).title;
            StatusEnum failed = StatusEnum.FAILED;
            // The title uses the error color only when status is FAILED.
            Texts.text(title, null, status == failed ? colors.error : colors.statusText, null, 0L, 0L, new TextAlign(3), 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 130042);
            Long sizeBytes = coreState.sizeBytes;
            String note = null;
            // A size of 0 or less is treated the same as an unknown size, so no size text is ever
            // formatted for 0 bytes.
            if (sizeBytes == null || sizeBytes.longValue() <= 0L) {
                sizeBytes = null;
            }
            Float progress = coreState.progress;
            int ordinal = status.ordinal();
            String detail;
            // Ordinals 0 and 4 get a hint line, 1 and 3 the size, 2 the download progress and 5 a
            // failure hint.
            if (ordinal == 0 || ordinal == 4) {
                composer.startReplaceGroup(987713761);
                // Without a bundle there is no hint. With one, the hint depends on whether
                // coreState.kind is APP.
                if (homeState.bundle == null) {
                    composer.startReplaceGroup(554391480);
                    composer.end(false);
                    detail = null;
                } else if (coreState.kind == CoreKind.APP) {
                    detail = StringResources.stringResource(composer, 987716375, R.string.core_setup_needs_app_hint, composer, false);
                } else {
                    detail = StringResources.stringResource(composer, 987718649, R.string.core_setup_unavailable_hint, composer, false);
                }
                composer.end(false);
            } else if (ordinal == 1 || ordinal == 3) {
                composer.startReplaceGroup(553921180);
                if (sizeBytes == null) {
                    composer.startReplaceGroup(553921179);
                    composer.end(false);
                    detail = null;
                } else {
                    composer.startReplaceGroup(553921180);
                    detail = ResourceStrings.format(R.string.app_update_size, new Object[]{AppUtils.formatBytes(sizeBytes.longValue(), composer)}, composer);
                    composer.end(false);
                }
                composer.end(false);
            } else if (ordinal == 2) {
                composer.startReplaceGroup(987688330);
                // Example: a size of 10000000 and progress 0.25 give 2500000 downloaded against
                // 10000000 in total. The product is truncated to a long.
                if (sizeBytes != null && progress != null) {
                    composer.startReplaceGroup(987689912);
                    detail = ResourceStrings.format(R.string.core_setup_progress,
                            new Object[]{AppUtils.formatBytes((long) ((double) sizeBytes * progress.floatValue()), composer),
                            AppUtils.formatBytes(sizeBytes, composer)}, composer);
                    composer.end(false);
                } else if (sizeBytes != null) {
                    composer.startReplaceGroup(987694464);
                    detail = ResourceStrings.format(R.string.app_update_size, new Object[]{AppUtils.formatBytes(sizeBytes, composer)}, composer);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(553834968);
                    composer.end(false);
                    detail = null;
                }
                composer.end(false);
            } else if (ordinal == 5) {
                detail = StringResources.stringResource(composer, 987702932, R.string.core_setup_failed_hint, composer, false);
            } else {
                composer.startReplaceGroup(987687386);
                composer.end(false);
                PlatformUtil.unreachable();
                return;
            }
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            // Each optional line below is preceded by a 4-unit spacer only when it is drawn.
            if (detail != null) {
                composer.startReplaceGroup(554605443);
                Spacers.spacer(composer, Modifiers.height(base, 4.0F));
                TextStyle bodyStyle = ((AppTypography) composer.consume(typographyLocal)).body;
                Texts.text(detail, null, colors.secondaryText, null, 0L, 0L, new TextAlign(3), 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 130042);
                composer.end(false);
            } else {
                composer.startReplaceGroup(554784189);
                composer.end(false);
            }
            // The connect-after note takes priority. Otherwise the explainer is shown only for
            // AVAILABLE, DOWNLOADING or VERIFYING, and any other status has no note.
            if (homeState.connectAfterSetup) {
                note = StringResources.stringResource(composer, 987729750, R.string.core_setup_connect_after, composer, false);
            } else if (status != StatusEnum.AVAILABLE && status != StatusEnum.DOWNLOADING && status != StatusEnum.VERIFYING) {
                composer.startReplaceGroup(555095800);
                composer.end(false);
            } else {
                note = StringResources.stringResource(composer, 987735698, R.string.core_setup_explainer, composer, false);
            }
            if (note != null) {
                composer.startReplaceGroup(555134055);
                Spacers.spacer(composer, Modifiers.height(base, 4.0F));
                TextStyle captionStyle = ((AppTypography) composer.consume(typographyLocal)).caption;
                Texts.text(note, null, colors.secondaryText, null, 0L, 0L, new TextAlign(3), 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 130042);
                composer.end(false);
            } else {
                composer.startReplaceGroup(555308957);
                composer.end(false);
            }
            // On failure, the raw error from coreState is shown in a monospace caption style when
            // present.
            if (status == failed) {
                composer.startReplaceGroup(987746941);
                String error = coreState.error;
                if (error == null) {
                    composer.startReplaceGroup(555384100);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(555384101);
                    Spacers.spacer(composer, Modifiers.height(base, 4.0F));
                    TextStyle errorStyle = TextHelpers.monospace(((AppTypography) composer.consume(typographyLocal)).caption);
                    Texts.text(error, null, colors.secondaryText, null, 0L, 0L, new TextAlign(3), 0L, 2, false, 3, 0, errorStyle, composer, 0, 24960, 109562);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(555751389);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SectionLambdas((byte) 17, changed, homeState, status);
        }
    }

    /**
     * Draws the core update card from coreState.release and coreState.status through ActionCard.
     * Nothing is drawn when the release or its version is missing, or when the status is IDLE.
     */
    public static final void CoreUpdateCard(CoreState coreState, Function0 onAction, Composer composer, int changed) {
        composer.startRestartGroup(-1359629730);
        // Bit 8 of changed decides whether coreState is compared with changedInstance or with
        // changed; the result fills the usual 4 or 2 slot.
        int dirty = (((changed & 8) == 0 ? composer.changed(coreState) : composer.changedInstance(coreState)) ? 4 : 2) | changed
                | (composer.changedInstance(onAction) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            HashInfo release = coreState.release;
            StatusEnum status = coreState.status;
            String version;
            // The shared ending below is bypassed, so this path closes the restart group itself
            // and stores a restart block before returning without drawing.
            if (release == null || (version = release.version) == null) {
                RecomposeScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new CoreUpdateLambdas(coreState, onAction, changed, (byte) 0);
                    return;
                }
                return;
            }
            // An IDLE status ends the same way: the group is closed and a restart block stored,
            // with nothing drawn.
            if (status == StatusEnum.IDLE) {
                RecomposeScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new CoreUpdateLambdas(coreState, onAction, changed, (byte) 1);
                    return;
                }
                return;
            }
            Spacers.spacer(composer, Modifiers.height(ModifierCompanion.INSTANCE, 8.0F));
            ImageVector icon = SystemIcons.coreUpdate();
            int titleOrdinal = status.ordinal();
            String title;
            // Ordinal 0 gets an empty title.
            if (titleOrdinal == 0) {
                composer.startReplaceGroup(1108134336);
                composer.end(false);
                title = "";
            } else if (titleOrdinal == 1) {
                composer.startReplaceGroup(-934101534);
                title = ResourceStrings.format(R.string.core_update_available, new Object[]{AppUtils.formatLabel(version)}, composer);
                composer.end(false);
            } else if (titleOrdinal == 2) {
                composer.startReplaceGroup(-934097948);
                title = ResourceStrings.format(R.string.core_update_downloading, new Object[]{AppUtils.formatLabel(version)}, composer);
                composer.end(false);
            } else if (titleOrdinal == 3) {
                title = StringResources.stringResource(composer, -934094388, R.string.core_update_verifying, composer, false);
            } else if (titleOrdinal == 4) {
                composer.startReplaceGroup(-934091656);
                // The ready title prefers coreState.newVersion and falls back to the release
                // version.
                String newVersion = coreState.newVersion;
                title = ResourceStrings.format(R.string.core_update_ready, new Object[]{AppUtils.formatLabel(newVersion != null ? newVersion : version)}, composer);
                composer.end(false);
            } else if (titleOrdinal == 5) {
                title = StringResources.stringResource(composer, -934087575, R.string.core_update_failed, composer, false);
            } else {
                composer.startReplaceGroup(-934102964);
                composer.end(false);
                PlatformUtil.unreachable();
                return;
            }
            int subtitleOrdinal = status.ordinal();
            String actionLabel = null;
            String subtitle;
            // Only available, ready and failed states have a subtitle. The failed one uses
            // coreState.error, or the generic unknown-error string.
            if (subtitleOrdinal == 1) {
                subtitle = StringResources.stringResource(composer, -934082127, R.string.core_update_available_hint, composer, false);
            } else if (subtitleOrdinal == 4) {
                subtitle = StringResources.stringResource(composer, -934079283, R.string.core_update_ready_hint, composer, false);
            } else if (subtitleOrdinal == 5) {
                composer.startReplaceGroup(1108398768);
                subtitle = coreState.error;
                if (subtitle == null) {
                    subtitle = StringResources.stringResource(composer, -934076092, R.string.error_unknown, composer, false);
                } else {
                    composer.startReplaceGroup(-934076526);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(1108469695);
                composer.end(false);
                subtitle = null;
            }
            // As in UpdateCard, progress reaches the card only while DOWNLOADING.
            Float progress = coreState.progress;
            if (status != StatusEnum.DOWNLOADING) {
                progress = null;
            }
            boolean verifying = status == StatusEnum.VERIFYING;
            int actionOrdinal = status.ordinal();
            // Only ordinal 1 offers download and ordinal 5 offers retry; all other states have no
            // action.
            if (actionOrdinal == 1) {
                actionLabel = StringResources.stringResource(composer, -934066170, R.string.action_download, composer, false);
            } else if (actionOrdinal == 5) {
                actionLabel = StringResources.stringResource(composer, -934063645, R.string.action_retry, composer, false);
            } else {
                composer.startReplaceGroup(1108854591);
                composer.end(false);
            }
            // onAction sits at bits 4 to 6 (0x70) here. Shifting left by 15 moves it to bits 19 to
            // 21 (0x380000), ActionCard's onAction slot.
            ActionCard(icon, title, subtitle, progress, verifying, actionLabel, onAction, composer, dirty << 15 & 0x380000);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CoreUpdateLambdas(coreState, onAction, changed, (byte) 2);
        }
    }

    /**
     * Draws a surface holding an icon, a label, a rate and a total, used twice by TrafficStats.
     */
    public static final void InfoCard(ImageVector icon, String label, String rate, String total, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-129855417);
        // Five slots. The skip value 9362 is 2+16+128+1024+8192, so all five must report unchanged
        // and bit 0 must be clear.
        int dirty = changed | (composer.changed(icon) ? 4 : 2) | (composer.changed(label) ? 32 : 16) | (composer.changed(rate) ? 256 : 128)
                | (composer.changed(total) ? 2048 : 1024) | (composer.changed(modifier) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // dirty >> 12 & 0xe moves the modifier slot (bits 13 to 15) down to bits 1 to 3, the
            // surface's first argument.
            Surfaces.surface(modifier, ((AppShapes) composer.consume(ShapeLocals.current)).card, ((AppColors) composer.consume(AppColorLocals.current)).surface, 0L, 0.0F, 0.0F,
                    ComposableLambdas.composableLambda(-2090887092, new CardLambdas(rate, total, icon, label, (byte) 3), composer), composer, dirty >> 12 & 0xe | 0xc00000, 120);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new InfoCardLambdas(icon, label, rate, total, modifier, changed);
        }
    }

    /**
     * Draws the geo data setup card from downloadState through ActionCard. The hint is always
     * shown and gets the error text added when the download failed.
     */
    public static final void GeoSetupCard(DownloadState downloadState, Function0 onAction, Composer composer, int changed) {
        composer.startRestartGroup(-1585576297);
        int dirty = (composer.changed(downloadState) ? 4 : 2) | changed | (composer.changedInstance(onAction) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Spacers.spacer(composer, Modifiers.height(ModifierCompanion.INSTANCE, 8.0F));
            // The base hint is loaded before the status is read, so every status shows it.
            String hint = ResourceStrings.string(R.string.geo_setup_hint, composer);
            // Cached the same way as the update icon: built once, then read from MapIcons.map.
            ImageVector icon = MapIcons.map;
            if (icon == null) {
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Rounded.Map", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.defaultFillType;
                SolidColor solidColor = new SolidColor(Colors.DEFAULT_FILL);
                PathBuilder pathBuilder = new PathBuilder((byte) 1);
                pathBuilder.moveTo(14.65F, 4.98F);
                pathBuilder.lineToRelative(-5.0F, -1.75F);
                pathBuilder.curveToRelative(-0.42F, -0.15F, -0.88F, -0.15F, -1.3F, -0.01F);
                pathBuilder.lineTo(4.36F, 4.56F);
                pathBuilder.curveTo(3.55F, 4.84F, 3.0F, 5.6F, 3.0F, 6.46F);
                pathBuilder.verticalLineToRelative(11.85F);
                pathBuilder.curveToRelative(0.0F, 1.41F, 1.41F, 2.37F, 2.72F, 1.86F);
                pathBuilder.lineToRelative(2.93F, -1.14F);
                pathBuilder.curveToRelative(0.22F, -0.09F, 0.47F, -0.09F, 0.69F, -0.01F);
                pathBuilder.lineToRelative(5.0F, 1.75F);
                pathBuilder.curveToRelative(0.42F, 0.15F, 0.88F, 0.15F, 1.3F, 0.01F);
                pathBuilder.lineToRelative(3.99F, -1.34F);
                pathBuilder.curveToRelative(0.81F, -0.27F, 1.36F, -1.04F, 1.36F, -1.9F);
                pathBuilder.verticalLineTo(5.69F);
                pathBuilder.curveToRelative(0.0F, -1.41F, -1.41F, -2.37F, -2.72F, -1.86F);
                pathBuilder.lineToRelative(-2.93F, 1.14F);
                pathBuilder.curveToRelative(-0.22F, 0.08F, -0.46F, 0.09F, -0.69F, 0.01F);
                pathBuilder.close();
                pathBuilder.moveTo(15.0F, 18.89F);
                pathBuilder.lineToRelative(-6.0F, -2.11F);
                pathBuilder.verticalLineTo(5.11F);
                pathBuilder.lineToRelative(6.0F, 2.11F);
                pathBuilder.verticalLineToRelative(11.67F);
                pathBuilder.close();
                ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColor);
                icon = imageVectorBuilder.build();
                MapIcons.map = icon;
            }
            StatusEnum status = downloadState.status;
            Float progress = downloadState.progress;
            int ordinal = status.ordinal();
            String title;
            // Ordinal 2 shows the download percentage, 3 the verifying text, 5 the failed text,
            // and every other ordinal the pending text.
            if (ordinal != 2) {
                title = ordinal != 3
                        ? ordinal != 5 ? StringResources.stringResource(composer, 974586081, R.string.geo_setup_pending, composer, false)
                        : StringResources.stringResource(composer, 974584096, R.string.geo_setup_failed, composer, false)
                        : StringResources.stringResource(composer, 974581443, R.string.geo_setup_verifying, composer, false);
            } else {
                composer.startReplaceGroup(974577544);
                // A missing progress is shown as 0 percent.
                title = ResourceStrings.format(R.string.geo_setup_downloading, new Object[]{AppUtils.formatPercent(progress != null ? progress.floatValue() : 0.0F, composer)},
                        composer);
                composer.end(false);
            }
            // A failed download adds its error on a new line below the hint; a null error leaves
            // the hint alone.
            if (status == StatusEnum.FAILED) {
                hint = Collections2.joinToString(Lists.listOfNotNull(new String[]{hint, downloadState.error}), "\n", null, null, null, 62);
            }
            StatusEnum downloading = StatusEnum.DOWNLOADING;
            String actionLabel = null;
            // Progress is dropped unless the status is DOWNLOADING.
            if (status != downloading) {
                progress = null;
            }
            boolean verifying = status == StatusEnum.VERIFYING;
            int actionOrdinal = status.ordinal();
            // Download for ordinal 1 and retry for ordinal 5; other states have no action.
            if (actionOrdinal == 1) {
                actionLabel = StringResources.stringResource(composer, 974601759, R.string.action_download, composer, false);
            } else if (actionOrdinal == 5) {
                actionLabel = StringResources.stringResource(composer, 974599228, R.string.action_retry, composer, false);
            } else {
                composer.startReplaceGroup(147942854);
                composer.end(false);
            }
            // Same shift as in CoreUpdateCard, moving the onAction slot to ActionCard's seventh
            // slot.
            ActionCard(icon, title, hint, progress, verifying, actionLabel, onAction, composer, dirty << 15 & 0x380000);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SectionLambdas((byte) 19, changed, downloadState, onAction);
        }
    }

    /**
     * Draws the bottom bar surface, tagged "home_bottom_bar", whose content receives all five
     * callbacks.
     */
    public static final void HomeBottomBar(Function0 onFirst, Function0 onSecond, Function0 onThird, Function0 onFourth, Function0 onFifth, Composer composer, int changed) {
        composer.startRestartGroup(-151711914);
        // Five callback slots compared by instance; the skip value 9362 matches InfoCard's
        // five-slot check.
        int dirty = changed | (composer.changedInstance(onFirst) ? 4 : 2) | (composer.changedInstance(onSecond) ? 32 : 16)
                | (composer.changedInstance(onThird) ? 256 : 128) | (composer.changedInstance(onFourth) ? 2048 : 1024)
                | (composer.changedInstance(onFifth) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            long color = ((AppColors) composer.consume(AppColorLocals.current)).surface;
            Surfaces.surface(Widgets.testTag(ModifierCompanion.INSTANCE, "home_bottom_bar"), null, color, 0L, 0.0F, 0.0F,
                    ComposableLambdas.composableLambda(-403887461, new BottomBarLambdas(onFirst, onSecond, onThird, onFourth, onFifth), composer), composer, 12582918, 122);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new BottomBarLambdas(onFirst, onSecond, onThird, onFourth, onFifth, changed);
        }
    }

    /**
     * Builds the whole home screen. It derives the notice to show, the setup status, the optional
     * core, geo and app update cards, the spacing and the status title, then hands them to a
     * scaffold body, with the top bar, bottom bar and snackbar host as separate lambdas. A saved
     * showServers flag adds the server picker sheet after the scaffold.
     */
    public static final void HomeContent(HomeState homeState, HomeActions homeActions, Modifier modifier, StateHolder stateHolder, Composer composer, int changed) {
        // These fields are read before the restart group opens; the body below uses these locals.
        Bundle bundle = homeState.bundle;
        VpnState vpnState = homeState.vpn;
        CoreState coreState = homeState.core;
        StatusEnum coreStatus = coreState.status;
        composer.startRestartGroup(1812066679);
        // 0x180 fills the modifier slot with a fixed value instead of comparing the modifier, and
        // stateHolder has no slot, so only homeState and homeActions can make the body run.
        int dirty = changed | (composer.changed(homeState) ? 4 : 2) | (composer.changed(homeActions) ? 32 : 16) | 0x180;
        Modifier usedModifier;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // The saveable state has no inputs, so it is never reset by a key change.
            Object[] inputs = new Object[0];
            Object initialValue = composer.rememberedValue();
            EmptyValue empty = Composers.EMPTY;
            // The initializer is built once and kept in the composer's remembered slot; EMPTY
            // marks the first composition.
            if (initialValue == empty) {
                initialValue = new InitialValues((byte) 20);
                composer.updateRememberedValue(initialValue);
            }
            // The flag survives saved-state restoration, so an open server sheet stays open.
            MutableState showServers = (MutableState) Saveables.rememberSaveable(inputs, (Function0) initialValue, composer, 48);
            String language = AppUtils.currentLocale(composer).getLanguage();
            Notice remoteNotice = homeState.remoteNotice;
            String failedServer = null;
            String remoteText;
            if (remoteNotice != null) {
                long now = homeState.now;
                Iterable texts = (Iterable) remoteNotice.texts.values();
                // A remote notice is kept only if it has some text and was fetched within the last three days.
                boolean fresh = false;
                // A notice with an empty text map is dropped without scanning; otherwise the scan
                // stops at the first non-blank text.
                if (!(texts instanceof Collection) || !((Collection) texts).isEmpty()) {
                    Iterator iterator = texts.iterator();
                    boolean hasText = false;
                    while (iterator.hasNext()) {
                        if (!StringOps.isBlank((String) iterator.next())) {
                            hasText = true;
                            break;
                        }
                    }
                    if (hasText) {
                        // The upper bound is 259200000 ms, that is 3 × 24 × 3600 × 1000. A notice
                        // fetched an hour earlier has an age of 3600000 and is kept. A fetchedAt
                        // later than now gives a negative age and is dropped.
                        long age = now - remoteNotice.fetchedAt;
                        fresh = 0L <= age && age < 259200001L;
                    }
                }
                if (!fresh) {
                    remoteNotice = null;
                }
                if (remoteNotice != null) {
                    Map noticeTexts = remoteNotice.texts;
                    if (noticeTexts != null) {
                        // Only a fresh notice is localized, using the device language.
                        remoteText = LocaleUtil.localize(language, noticeTexts);
                    } else {
                        remoteText = null;
                    }
                } else {
                    remoteText = null;
                }
            } else {
                remoteText = null;
            }
            Map notices;
            String bundleText;
            // The bundle's own notice is localized independently of the remote one.
            if (bundle != null && (notices = bundle.notice) != null) {
                bundleText = LocaleUtil.localize(language, notices);
            } else {
                bundleText = null;
            }
            // The remote text comes first, so it wins over the bundle text when neither is
            // dismissed; null texts are left out.
            ArrayList candidates = (ArrayList) Lists.listOfNotNull(new String[]{remoteText, bundleText});
            int count = candidates.size();
            int index = 0;
            Object candidate;
            // Picks the first notice that the user has not dismissed.
            do {
                if (index >= count) {
                    candidate = null;
                    break;
                }
                candidate = candidates.get(index);
                index++;
            } while (Equality.matches((String) candidate, homeState.dismissedNotice));
            String noticeText = (String) candidate;
            // A setup status is kept only when setup is needed, the VPN is not active, and either
            // the core has left IDLE or a bundle exists.
            boolean needsSetup = coreState.needsSetup();
            StatusEnum idle = StatusEnum.IDLE;
            StatusEnum setupStatus;
            if (needsSetup && !vpnState.isActive() && (coreStatus != idle || bundle != null)) {
                setupStatus = coreStatus;
            } else {
                setupStatus = null;
            }
            CoreState coreUpdate;
            // The core update card appears only once setup is done, a release is known and the
            // core status is not IDLE.
            if (!coreState.needsSetup() && coreState.release != null && coreStatus != idle) {
                coreUpdate = coreState;
            } else {
                coreUpdate = null;
            }
            DownloadState geoDownload = coreState.geo;
            // The geo card appears only after setup, when geo data is enabled but not yet present.
            if (coreState.needsSetup() || !geoDownload.enabled || geoDownload.isPresent) {
                geoDownload = null;
            }
            AppConfig appUpdate;
            // The app update card needs a bundle with an app entry whose versionCode exceeds 10.
            if (bundle == null || (appUpdate = bundle.app) == null || appUpdate.versionCode <= 10) {
                appUpdate = null;
            }
            // The failed flag and the hint flag below are passed to the body separately from
            // setupStatus.
            boolean setupFailed = setupStatus == StatusEnum.FAILED;
            // && binds tighter than ||, so this reads: a failed connection without a setup status,
            // or no bundle, or an IDLE setup status.
            boolean showSetupHint = vpnState.state == ConnectionState.FAILED && setupStatus == null || bundle == null || setupStatus == idle;
            // Any notice, forced banner, hint or card counts as a banner.
            boolean hasBanner = noticeText != null || homeState.showBanner || showSetupHint || setupFailed || coreUpdate != null || geoDownload != null || appUpdate != null;
            float sectionSpacing = 8.0F;
            // With a banner, both the header and section gaps are 8. Without one, they are 16 and
            // 24, which spreads the remaining content.
            float headerSpacing = hasBanner ? 8.0F : 16.0F;
            if (!hasBanner) {
                sectionSpacing = 24.0F;
            }
            String statusTitle;
            // A setup status replaces the connection text with the setup text. Each branch opens
            // its own group, and both close at the shared end below.
            if (setupStatus != null) {
                composer.startReplaceGroup(1934368599);
                statusTitle = coreSetupText(coreState, composer);
            } else {
                composer.startReplaceGroup(1934369811);
                VpnState.Companion companion = VpnState.Companion;
                statusTitle = stateText(vpnState, composer);
            }
            composer.end(false);
            long background = ((AppColors) composer.consume(AppColorLocals.current)).background;
            // Each slot lambda is created with its own key and captures only what it needs. The
            // body captures every value derived above, plus showServers so it can open the sheet.
            ComposableLambda topBar = ComposableLambdas.composableLambda(336391219, new StatusLambdas(homeActions, (byte) 13), composer);
            ComposableLambda bottomBar = ComposableLambdas.composableLambda(44005394, new SectionLambdas(showServers, homeActions, (byte) 18), composer);
            ComposableLambda snackbarHost = ComposableLambdas.composableLambda(-248380431, new SnackbarLambdas(stateHolder, (byte) 1), composer);
            ComposableLambda body = ComposableLambdas.composableLambda(1202311688, new HomeBody(noticeText, sectionSpacing, homeActions, homeState, statusTitle, setupStatus, headerSpacing, showServers, setupFailed, showSetupHint, coreUpdate, geoDownload, appUpdate, language, (byte) 0),
                    composer);
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            // The scaffold gets ModifierCompanion.INSTANCE, not the modifier argument.
            Scaffolds.scaffold(base, topBar, bottomBar, snackbarHost, null, 0, background, 0L, null, body, composer, 805309878, 432);
            // The picker lives outside the scaffold content and is composed only while the saved
            // flag is true.
            if ((Boolean) showServers.getValue()) {
                composer.startReplaceGroup(-159167074);
                List servers;
                // Without a bundle, or with null routes, the picker gets an empty list.
                if (bundle != null) {
                    servers = bundle.allRoutes();
                } else {
                    servers = null;
                }
                if (servers == null) {
                    servers = EmptyList.INSTANCE;
                }
                // While setup is needed, server statuses are hidden behind an empty map.
                Map serverStatuses = coreState.needsSetup() ? EmptyMap.INSTANCE : homeState.serverStatuses;
                String lastFailedServer = vpnState.serverId;
                // The current server is marked failed only for a STUN failure or an
                // I2P_UNREACHABLE error; any other error leaves the failed set empty.
                if (vpnState.stunFailure() != null || vpnState.errorCode() == ErrorCode.I2P_UNREACHABLE) {
                    failedServer = lastFailedServer;
                }
                Set failedServers = failedServer != null ? Sets.setOf(failedServer) : EmptySet.INSTANCE;
                String selectedServer = homeState.selection.serverId();
                Function1 onServerSelected = homeActions.onServerSelected;
                Function0 onAutoSelect = homeActions.onAutoSelect;
                // Selection in the picker is enabled only once setup is no longer needed.
                boolean enabled = !coreState.needsSetup();
                // The dismiss callback is remembered and rebuilt only when the showServers state
                // object changes or nothing is stored yet.
                boolean stateChanged = composer.changed(showServers);
                Object onDismiss = composer.rememberedValue();
                if (stateChanged || onDismiss == empty) {
                    onDismiss = new SheetLambdas(showServers, (byte) 16);
                    composer.updateRememberedValue(onDismiss);
                }
                ServerSheets.serverPicker(servers, serverStatuses, selectedServer, onServerSelected, onAutoSelect, (Function0) onDismiss, enabled, failedServers, composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-158533589);
                composer.end(false);
            }
            // When the body ran, the restart block gets ModifierCompanion.INSTANCE as the
            // modifier; when it was skipped, it keeps the modifier passed in.
            usedModifier = base;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CardLambdas(homeState, homeActions, usedModifier, stateHolder, changed);
        }
    }

    /**
     * Draws a full-width surface in the alternate card color below an 8-unit gap; its content
     * receives title and onClick.
     */
    public static final void TitledCard(String title, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(1997127582);
        int dirty = (composer.changed(title) ? 4 : 2) | changed | (composer.changedInstance(onClick) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Spacers.spacer(composer, Modifiers.height(ModifierCompanion.INSTANCE, 8.0F));
            Shape shape = ((AppShapes) composer.consume(ShapeLocals.current)).card;
            long color = ((AppColors) composer.consume(AppColorLocals.current)).cardAlt;
            Surfaces.surface(Modifiers.FILL_MAX_WIDTH, shape, color, 0L, 0.0F, 0.0F, ComposableLambdas.composableLambda(-884655069, new TitledCardLambdas(title, onClick), composer), composer, 12582918, 120);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TitledCardLambdas(title, onClick, changed);
        }
    }

    /**
     * Stacks an optional text button for onExtra above a start button and an outlined stop button,
     * all full width with a gap of 8.
     */
    public static final void ToggleButtons(boolean busy, Function0 onStart, Function0 onStop, Function0 onExtra, Composer composer, int changed) {
        composer.startRestartGroup(104698131);
        // busy is compared as a value and the three callbacks by instance, in slots 1 to 4.
        int dirty = changed | (composer.changed(busy) ? 4 : 2) | (composer.changedInstance(onStart) ? 32 : 16) | (composer.changedInstance(onStop) ? 256 : 128)
                | (composer.changedInstance(onExtra) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            FillModifier fillWidth = Modifiers.FILL_MAX_WIDTH;
            ColumnMeasurePolicy measurePolicy = ColumnPolicies.measurePolicy(new SpacedArrangement(8.0F, new SpacingAlignment((byte) 3)), Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = AppUtils.materializeModifier(composer, fillWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(UiNodeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
            Updater.set(UiNodeSetters.SET_LOCALS, composer, localMap);
            Integer boxedKeyHash = keyHash;
            Updater.set(UiNodeSetters.SET_KEY_HASH, composer, boxedKeyHash);
            Updater.applyKeyHash(composer);
            Updater.set(UiNodeSetters.SET_MODIFIER, composer, materialized);
            // A null onExtra draws no extra button, but the else branch still opens and closes its
            // own group.
            if (onExtra != null) {
                composer.startReplaceGroup(1998351743);
                // dirty >> 9 & 0xe moves onExtra's slot (bits 10 to 12) to the text button's first
                // argument slot.
                Widgets.textButton(onExtra, Modifiers.heightIn(fillWidth, 0.0F, 48.0F, 1), false, null, null, null, null, null, Equality.ICON_ONLY, composer,
                        dirty >> 9 & 0xe | 0x30000000, 508);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1998603525);
                composer.end(false);
            }
            // Only the start button depends on busy: it is disabled while busy is true.
            boolean enabled = !busy;
            Widgets.button(onStart, Modifiers.heightIn(fillWidth, 0.0F, 48.0F, 1), enabled, null, null, null, null, Equality.TOGGLE_ON, composer, dirty >> 3 & 0xe | 0x30000000, 504);
            // dirty >> 6 & 0xe moves onStop's slot (bits 7 to 9) down to the outlined button's
            // first argument slot.
            Widgets.outlinedButton(onStop, Modifiers.heightIn(fillWidth, 0.0F, 48.0F, 1), false, null, null, null, null, Equality.TOGGLE_OFF, composer, dirty >> 6 & 0xe | 0x30000000,
                    508);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ToggleLambdas(busy, onStart, onStop, onExtra, changed, (byte) 4);
        }
    }

    /**
     * Full-width custom layout that places three composable slots using a measure function built
     * from spacing.
     */
    public static final void ThreeSlotLayout(float spacing, ComposableLambda first, ComposableLambda second, ComposableLambda third, Composer composer, int changed) {
        composer.startRestartGroup(1654190291);
        // Only spacing is compared, so the three slot lambdas never make the body run by
        // themselves.
        int dirty = (composer.changed(spacing) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            FillModifier fillWidth = Modifiers.FILL_MAX_WIDTH;
            // 4 in the low slot means spacing was reported changed.
            boolean spacingChanged = (dirty & 0xe) == 4;
            Object measureFunction = composer.rememberedValue();
            // The measure function is rebuilt when spacing changes or on first composition;
            // otherwise the remembered one, with the slots it captured then, is reused.
            if (spacingChanged || measureFunction == Composers.EMPTY) {
                measureFunction = new SlotLayoutLambdas(spacing, first, third, second);
                composer.updateRememberedValue(measureFunction);
            }
            Layouts.layout(fillWidth, (MeasureFunction) measureFunction, composer, 6, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SlotLayoutLambdas(spacing, first, second, third, changed);
        }
    }

    /**
     * Draws a clickable route surface showing artifactRoute and ping and, when artifactRef is set,
     * a badge below it naming the bridge.
     */
    public static final void BridgeInfo(RouteSpec artifactRoute, Long ping, ArtifactRef artifactRef, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(-40372534);
        // As in CoreUpdateCard, bit 8 of changed chooses changedInstance over changed for the
        // route argument.
        int dirty = changed | (((changed & 8) == 0 ? composer.changed(artifactRoute) : composer.changedInstance(artifactRoute)) ? 4 : 2)
                | (composer.changed(ping) ? 32 : 16) | (composer.changed(artifactRef) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Shape shape = ((AppShapes) composer.consume(ShapeLocals.current)).button;
            CompositionLocal colorsLocal = AppColorLocals.current;
            long color = ((AppColors) composer.consume(colorsLocal)).cardBackground;
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            // The surface uses the button shape and card background, and passes 48 to heightIn.
            // dirty >> 9 & 0xe moves onClick's slot to the surface's first argument.
            Surfaces.clickableSurface(onClick, Modifiers.heightIn(base, 0.0F, 48.0F, 1), false, shape, color, 0L, 0.0F, 0.0F, null, null,
                    ComposableLambdas.composableLambda(1426407775, new SectionLambdas(artifactRoute, ping, (byte) 16), composer), composer, dirty >> 9 & 0xe, 996);
            // The badge and its 8-unit gap are drawn only when an artifact reference exists.
            if (artifactRef != null) {
                composer.startReplaceGroup(-145756445);
                Spacers.spacer(composer, Modifiers.height(base, 8.0F));
                TextHelpers.badge(ResourceStrings.format(R.string.home_via_bridge, new Object[]{AppUtils.formatLabel(artifactRef.displayName())}, composer), null, ((AppColors) composer.consume(colorsLocal)).chipBackground,
                        ((AppColors) composer.consume(colorsLocal)).chipContent, composer, 0, 2);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-145459496);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new BridgeLambdas(artifactRoute, ping, artifactRef, onClick, changed);
        }
    }

    /**
     * Draws the connection title and an optional detail line and, on failure, the raw error text.
     * The color, the title and the detail line all depend on the same connection state.
     */
    public static final void ConnectionStatus(HomeState homeState, Composer composer, int changed) {
        composer.startRestartGroup(1512604761);
        int dirty = changed | (composer.changed(homeState) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            VpnState vpnState = homeState.vpn;
            AppColors colors = (AppColors) composer.consume(AppColorLocals.current);
            ConnectionState connection = vpnState.state;
            ConnectionState connected = ConnectionState.CONNECTED;
            // Waiting for the network counts only while CONNECTED; in any other state the flag is
            // ignored.
            boolean waitingForNetwork = connection == connected && vpnState.waitingForNetwork;
            String errorDetail = vpnState.errorMessage;
            VpnState.Companion companion = VpnState.Companion;
            String title = stateText(vpnState, composer);
            CompositionLocal typographyLocal = TypographyLocals.current;
            TextStyle titleStyle = ((AppTypography) composer.consume(typographyLocal)).title;
            ConnectionState failed = ConnectionState.FAILED;
            // Color priority: waiting, then connected, then failed, then the default status color.
            Texts.text(title, null, waitingForNetwork ? colors.waiting : connection == connected ? colors.connected : connection == failed ? colors.error : colors.statusText, null, 0L, 0L, new TextAlign(3), 0L, 0,
                    false, 0, 0, titleStyle, composer, 0, 0, 130042);
            ProbeKind stunFailure = vpnState.stunFailure();
            int ordinal = connection.ordinal();
            String detail;
            // The detail line depends on the connection ordinal: 0 invites a tap, 1 describes the
            // current step, 2 shows the elapsed time or a waiting hint, 3 has none, and 4 explains
            // the failure.
            if (ordinal == 0) {
                detail = StringResources.stringResource(composer, 1914257605, R.string.home_tap_to_connect, composer, false);
            } else if (ordinal == 1) {
                composer.startReplaceGroup(1914260015);
                // The step text may encode an attempt counter after a prefix. Two nested groups
                // open here, and both close at the end of this branch.
                String step = vpnState.step;
                composer.startReplaceGroup(1330724043);
                Pair stunAttempt;
                // Example: "stun_attempt:2/5" gives "2/5" after the colon, splits into "2" and
                // "5", and becomes the pair (2, 5).
                if (step != null && StringChecks.startsWith(step, "stun_attempt:", false)) {
                    List parts = StringOps.split(StringOps.substringAfter(step, ':', step), new char[]{'/'});
                    // Exactly two parts are required: "stun_attempt:3" and "stun_attempt:1/2/3"
                    // both give no pair.
                    if (parts.size() != 2) {
                        parts = null;
                    }
                    if (parts != null) {
                        String currentText = (String) parts.get(0);
                        String totalText = (String) parts.get(1);
                        // A part that is not an integer, such as "x" in "stun_attempt:x/5", also
                        // gives no pair.
                        Integer current = StringChecks.toIntOrNull(currentText);
                        if (current != null) {
                            Integer total = StringChecks.toIntOrNull(totalText);
                            if (total != null) {
                                stunAttempt = new Pair(current, total);
                            } else {
                                stunAttempt = null;
                            }
                        } else {
                            stunAttempt = null;
                        }
                    } else {
                        stunAttempt = null;
                    }
                } else {
                    stunAttempt = null;
                }
                // When no STUN counter was parsed, the same parsing is tried for the I2P prefix.
                if (stunAttempt == null) {
                    composer.startReplaceGroup(1051903627);
                    composer.end(false);
                    Pair i2pAttempt;
                    if (step != null && StringChecks.startsWith(step, "i2p_attempt:", false)) {
                        List parts = StringOps.split(StringOps.substringAfter(step, ':', step), new char[]{'/'});
                        if (parts.size() != 2) {
                            parts = null;
                        }
                        if (parts != null) {
                            String currentText = (String) parts.get(0);
                            String totalText = (String) parts.get(1);
                            Integer current = StringChecks.toIntOrNull(currentText);
                            if (current != null) {
                                Integer total = StringChecks.toIntOrNull(totalText);
                                if (total != null) {
                                    i2pAttempt = new Pair(current, total);
                                } else {
                                    i2pAttempt = null;
                                }
                            } else {
                                i2pAttempt = null;
                            }
                        } else {
                            i2pAttempt = null;
                        }
                    } else {
                        i2pAttempt = null;
                    }
                    // With no counter at all, the step name is looked up as a fixed key.
                    if (i2pAttempt == null) {
                        composer.startReplaceGroup(1052017676);
                        composer.end(false);
                        int stepRes;
                        if (step != null) {
                            switch (step) {
                                case "building_tun":
                                    stepRes = R.string.step_building_tun;
                                    break;
                                case "loading_bundle":
                                    stepRes = R.string.step_loading_bundle;
                                    break;
                                case "measuring":
                                    stepRes = R.string.step_measuring;
                                    break;
                                case "starting_core":
                                    stepRes = R.string.step_starting_core;
                                    break;
                                case "i2p_bootstrapping":
                                    stepRes = R.string.step_i2p_bootstrapping;
                                    break;
                                case "starting_tunnel":
                                    stepRes = R.string.step_starting_tunnel;
                                    break;
                                case "waiting_network":
                                    stepRes = R.string.step_waiting_network;
                                    break;
                                case "i2p_starting":
                                    stepRes = R.string.step_i2p_starting;
                                    break;
                                // Unknown keys, including a prefixed step whose counter failed to
                                // parse, fall back to the preparing text.
                                default:
                                    stepRes = R.string.step_preparing;
                                    break;
                            }
                        } else {
                            stepRes = R.string.step_preparing;
                        }
                        detail = ResourceStrings.string(stepRes, composer);
                    } else {
                        composer.startReplaceGroup(1052017677);
                        Object[] args = new Object[2];
                        // The attempt numbers are unboxed and passed as the two format arguments.
                        int current = ((Number) i2pAttempt.getFirst()).intValue();
                        int total = ((Number) i2pAttempt.getSecond()).intValue();
                        args[0] = current;
                        args[1] = total;
                        detail = ResourceStrings.format(R.string.step_i2p_attempt, args, composer);
                        composer.end(false);
                    }
                } else {
                    composer.startReplaceGroup(1051903628);
                    Object[] args = new Object[2];
                    int current = ((Number) stunAttempt.getFirst()).intValue();
                    int total = ((Number) stunAttempt.getSecond()).intValue();
                    args[0] = current;
                    args[1] = total;
                    detail = ResourceStrings.format(R.string.step_stun_attempt, args, composer);
                    composer.end(false);
                }
                composer.end(false);
                composer.end(false);
            } else if (ordinal == 2) {
                composer.startReplaceGroup(1914261882);
                // While waiting for the network, the hint replaces the timer.
                if (waitingForNetwork) {
                    detail = StringResources.stringResource(composer, -787414748, R.string.waiting_network_hint, composer, false);
                } else {
                    composer.startReplaceGroup(-787339232);
                    long elapsedMs = homeState.session.elapsedMs;
                    NumberFormat numberFormat = AppUtils.numberFormats(composer).twoDigitFormat;
                    // Negative elapsed time is clamped to 0.
                    long seconds = elapsedMs / 1000L;
                    if (seconds < 0L) {
                        seconds = 0L;
                    }
                    // Connected time as hours:minutes:seconds.
                    Object[] args = new Object[1];
                    // Hours do not wrap: 3723000 ms gives 3723 s, that is 1 h, 2 min, 3 s, and
                    // 90000 s gives 25 hours. Each part is formatted separately with the two-digit
                    // NumberFormat.
                    long hours = seconds / 3600L;
                    long minutes = seconds % 3600L / 60L;
                    long remainingSeconds = seconds % 60L;
                    args[0] = numberFormat.format(hours) + ":" + numberFormat.format(minutes) + ":" + numberFormat.format(remainingSeconds);
                    detail = ResourceStrings.format(R.string.home_connected_for, args, composer);
                    composer.end(false);
                }
                composer.end(false);
            } else if (ordinal == 3) {
                // Ordinal 3 draws no detail line.
                composer.startReplaceGroup(-787203484);
                composer.end(false);
                detail = null;
            } else if (ordinal == 4) {
                composer.startReplaceGroup(-787169724);
                // A known STUN failure kind takes priority over the general error code.
                if (stunFailure == null) {
                    composer.startReplaceGroup(-787158100);
                    composer.end(false);
                    detail = null;
                } else {
                    composer.startReplaceGroup(-787158099);
                    int failureRes;
                    // Ordinals 0 to 6 each map to their own failure string; any other value goes
                    // to PlatformUtil.unreachable.
                    switch (stunFailure.ordinal()) {
                        case 0:
                            failureRes = R.string.stun_failure_no_listener;
                            break;
                        case 1:
                            failureRes = R.string.stun_failure_rendezvous;
                            break;
                        case 2:
                            failureRes = R.string.stun_failure_stun;
                            break;
                        case 3:
                            failureRes = R.string.stun_failure_punch;
                            break;
                        case 4:
                            failureRes = R.string.stun_failure_warp;
                            break;
                        case 5:
                            failureRes = R.string.stun_failure_warp_registration;
                            break;
                        case 6:
                            failureRes = R.string.stun_failure_unknown;
                            break;
                        default:
                            PlatformUtil.unreachable();
                            return;
                    }
                    detail = ResourceStrings.string(failureRes, composer);
                    composer.end(false);
                }
                // Without a STUN failure text, the error code picks the text; codes 0 and 13 share
                // the unknown-error string.
                if (detail == null) {
                    composer.startReplaceGroup(1914271473);
                    int errorRes;
                    switch (vpnState.errorCode().ordinal()) {
                        case 0:
                        case 13:
                            errorRes = R.string.error_unknown;
                            break;
                        case 1:
                            errorRes = R.string.error_no_bundle;
                            break;
                        case 2:
                            errorRes = R.string.error_no_servers;
                            break;
                        case 3:
                            errorRes = R.string.error_permission_denied;
                            break;
                        case 4:
                            errorRes = R.string.error_tun_failed;
                            break;
                        case 5:
                            errorRes = R.string.error_core_missing;
                            break;
                        case 6:
                            errorRes = R.string.error_core_start_failed;
                            break;
                        case 7:
                            errorRes = R.string.error_tunnel_start_failed;
                            break;
                        case 8:
                            errorRes = R.string.error_all_servers_failed;
                            break;
                        case 9:
                            errorRes = R.string.error_revoked;
                            break;
                        case 10:
                            errorRes = R.string.error_network_unavailable;
                            break;
                        case 11:
                            errorRes = R.string.error_stun_unreachable;
                            break;
                        case 12:
                            errorRes = R.string.error_i2p_unreachable;
                            break;
                        default:
                            PlatformUtil.unreachable();
                            return;
                    }
                    detail = ResourceStrings.string(errorRes, composer);
                } else {
                    // This branch opens a group that the end call below closes, so both paths
                    // close one inner group and then the ordinal group.
                    composer.startReplaceGroup(1914270078);
                }
                composer.end(false);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1914256320);
                composer.end(false);
                PlatformUtil.unreachable();
                return;
            }
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            // The detail line and its 4-unit gap are drawn only when some text was chosen.
            if (detail != null) {
                composer.startReplaceGroup(-787063084);
                Spacers.spacer(composer, Modifiers.height(base, 4.0F));
                TextStyle bodyStyle = ((AppTypography) composer.consume(typographyLocal)).body;
                Texts.text(detail, null, colors.secondaryText, null, 0L, 0L, new TextAlign(3), 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 130042);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-786827639);
                composer.end(false);
            }
            if (connection == failed) {
                composer.startReplaceGroup(1914286129);
                // A recognised STUN failure message is shown without its prefix.
                if (stunFailure != null && errorDetail != null && StunFailureParser.parse(errorDetail) != null) {
                    // Example: "stun: timed out" becomes "timed out". An error without a colon
                    // becomes an empty string, which is turned into null so nothing is drawn.
                    errorDetail = StringOps.trim(StringOps.substringAfter(errorDetail, ':', "")).toString();
                    if (errorDetail.length() == 0) {
                        errorDetail = null;
                    }
                }
                if (errorDetail == null) {
                    composer.startReplaceGroup(-786672144);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-786672143);
                    Spacers.spacer(composer, Modifiers.height(base, 4.0F));
                    TextStyle errorStyle = TextHelpers.monospace(((AppTypography) composer.consume(typographyLocal)).caption);
                    // The raw error uses a monospace caption style in the secondary color.
                    Texts.text(errorDetail, null, colors.secondaryText, null, 0L, 0L, new TextAlign(3), 0L, 2, false, 3, 0, errorStyle, composer, 0, 24960, 109562);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(-786304855);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new StatusLambdas(homeState, changed, (byte) 12);
        }
    }

    /**
     * Draws a full-width row of two equally weighted InfoCards: upload rate and total, then
     * download rate and total.
     */
    public static final void TrafficStats(TrafficSnapshot traffic, Composer composer, int changed) {
        composer.startRestartGroup(-1203574670);
        int dirty = (composer.changed(traffic) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            FillModifier fillWidth = Modifiers.FILL_MAX_WIDTH;
            // The cards are spaced 16 apart and centered vertically.
            RowMeasurePolicy measurePolicy = RowPolicies.measurePolicy(new SpacedArrangement(16.0F, new SpacingAlignment((byte) 3)), Alignments.CENTER_VERTICALLY, composer, 0);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = AppUtils.materializeModifier(composer, fillWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(UiNodeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
            Updater.set(UiNodeSetters.SET_LOCALS, composer, localMap);
            Integer boxedKeyHash = keyHash;
            Updater.set(UiNodeSetters.SET_KEY_HASH, composer, boxedKeyHash);
            Updater.applyKeyHash(composer);
            Updater.set(UiNodeSetters.SET_MODIFIER, composer, materialized);
            // Both arrow icons are built on first use and cached in their static fields, like the
            // other icons.
            ImageVector uploadIcon = Widgets.arrowUpward;
            if (uploadIcon == null) {
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Rounded.ArrowUpward", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.defaultFillType;
                SolidColor solidColor = new SolidColor(Colors.DEFAULT_FILL);
                PathBuilder pathBuilder = new PathBuilder((byte) 1);
                pathBuilder.moveTo(13.0F, 19.0F);
                pathBuilder.verticalLineTo(7.83F);
                pathBuilder.lineToRelative(4.88F, 4.88F);
                pathBuilder.curveToRelative(0.39F, 0.39F, 1.03F, 0.39F, 1.42F, 0.0F);
                pathBuilder.curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                pathBuilder.lineToRelative(-6.59F, -6.59F);
                pathBuilder.curveToRelative(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                pathBuilder.lineToRelative(-6.6F, 6.58F);
                pathBuilder.curveToRelative(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                pathBuilder.curveToRelative(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                pathBuilder.lineTo(11.0F, 7.83F);
                pathBuilder.verticalLineTo(19.0F);
                pathBuilder.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                pathBuilder.reflectiveCurveToRelative(1.0F, -0.45F, 1.0F, -1.0F);
                pathBuilder.close();
                ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColor);
                uploadIcon = imageVectorBuilder.build();
                Widgets.arrowUpward = uploadIcon;
            }
            // The rate is formatted as bytes inside the per-second string; the total is the plain
            // byte count.
            InfoCard(uploadIcon, ResourceStrings.string(R.string.traffic_upload, composer), ResourceStrings.format(R.string.unit_per_second, new Object[]{AppUtils.formatBytes(traffic.uploadRate, composer)}, composer),
                    AppUtils.formatBytes(traffic.uploaded, composer), RowWeights.equalWeight(), composer, 0);
            ImageVector downloadIcon = ArrowIcons.arrowDownward;
            if (downloadIcon == null) {
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Rounded.ArrowDownward", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.defaultFillType;
                SolidColor solidColor = new SolidColor(Colors.DEFAULT_FILL);
                PathBuilder pathBuilder = new PathBuilder((byte) 1);
                pathBuilder.moveTo(11.0F, 5.0F);
                pathBuilder.verticalLineToRelative(11.17F);
                pathBuilder.lineToRelative(-4.88F, -4.88F);
                pathBuilder.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.42F, 0.0F);
                pathBuilder.curveToRelative(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                pathBuilder.lineToRelative(6.59F, 6.59F);
                pathBuilder.curveToRelative(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                pathBuilder.lineToRelative(6.59F, -6.59F);
                pathBuilder.curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                pathBuilder.curveToRelative(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                pathBuilder.lineTo(13.0F, 16.17F);
                pathBuilder.verticalLineTo(5.0F);
                pathBuilder.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                pathBuilder.reflectiveCurveToRelative(-1.0F, 0.45F, -1.0F, 1.0F);
                pathBuilder.close();
                ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColor);
                downloadIcon = imageVectorBuilder.build();
                ArrowIcons.arrowDownward = downloadIcon;
            }
            // The download card mirrors the upload card and uses the download fields of the same
            // snapshot.
            InfoCard(downloadIcon, ResourceStrings.string(R.string.traffic_download, composer),
                    ResourceStrings.format(R.string.unit_per_second, new Object[]{AppUtils.formatBytes(traffic.downloadRate, composer)}, composer), AppUtils.formatBytes(traffic.downloaded, composer), RowWeights.equalWeight(), composer, 0);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new StatusLambdas(traffic, changed, (byte) 11);
        }
    }

    /**
     * Shared card for update and setup actions: draws a full-width surface in the card background
     * and passes every argument to its content lambda.
     */
    public static final void ActionCard(ImageVector imageVector, String title, String subtitle, Float progress, boolean indeterminate, String actionLabel, Function0 onAction, Composer composer, int changed) {
        composer.startRestartGroup(-1735858063);
        int dirty = changed;
        // A slot is compared only when the caller left it as zero. Callers that pre-fill a slot,
        // like UpdateCard with onAction, skip that comparison.
        if ((changed & 6) == 0) {
            dirty |= composer.changed(imageVector) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(title) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(subtitle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(progress) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(indeterminate) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(actionLabel) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onAction) ? 1048576 : 524288;
        }
        // The skip value 599186 is the sum of the unchanged bits of all seven slots (2, 16, 128,
        // 1024, 8192, 65536, 524288), so any changed argument or a set bit 0 makes the body run.
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            Shape shape = ((AppShapes) composer.consume(ShapeLocals.current)).card;
            long color = ((AppColors) composer.consume(AppColorLocals.current)).cardBackground;
            // The content lambda receives the icon, action label and callback first, then the
            // texts, progress and indeterminate flag.
            Surfaces.surface(Modifiers.FILL_MAX_WIDTH, shape, color, 0L, 0.0F, 0.0F, ComposableLambdas.composableLambda(-842540746, new ActionCardContent(imageVector, actionLabel, onAction, title, subtitle, progress, indeterminate), composer), composer, 12582918,
                    120);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block takes the arguments in the same order as this function.
            scope.block = new ActionCardRestart(imageVector, title, subtitle, progress, indeterminate, actionLabel, onAction, changed);
        }
    }

    /**
     * Maps the core status to its setup title. Ordinals 0 and 4 share the unavailable text, and
     * ordinal 2 includes the download percentage.
     */
    public static final String coreSetupText(CoreState coreState, Composer composer) {
        int ordinal = coreState.status.ordinal();
        // Ordinal 0 skips all the checks and falls through to the unavailable text at the end.
        if (ordinal != 0) {
            if (ordinal == 1) {
                return StringResources.stringResource(composer, -23093920, R.string.core_setup_pending, composer, false);
            }
            if (ordinal == 2) {
                composer.startReplaceGroup(-23102488);
                Float progress = coreState.progress;
                // A progress of 0.42 is shown through formatPercent; a null progress is shown as
                // 0.
                String text = ResourceStrings.format(R.string.core_setup_downloading,
                        new Object[]{AppUtils.formatPercent(progress != null ? progress.floatValue() : 0.0F, composer)}, composer);
                composer.end(false);
                return text;
            }
            if (ordinal == 3) {
                return StringResources.stringResource(composer, -23098782, R.string.core_setup_verifying, composer, false);
            }
            // Ordinal 4 also reaches the unavailable text; ordinals above 5 reach
            // PlatformUtil.unreachable and return null.
            if (ordinal != 4) {
                if (ordinal == 5) {
                    return StringResources.stringResource(composer, -23096353, R.string.core_setup_failed, composer, false);
                }
                composer.startReplaceGroup(-23103863);
                composer.end(false);
                PlatformUtil.unreachable();
                return null;
            }
        }
        return StringResources.stringResource(composer, -23090876, R.string.core_setup_unavailable, composer, false);
    }

    /**
     * Gives the connection title, with waiting for the network taking priority over the plain
     * CONNECTED text.
     */
    public static final String stateText(VpnState vpnState, Composer composer) {
        ConnectionState connection = vpnState.state;
        // The waiting text applies only when the state is CONNECTED and the waiting flag is set,
        // the same rule ConnectionStatus uses for its color.
        if (connection == ConnectionState.CONNECTED && vpnState.waitingForNetwork) {
            return StringResources.stringResource(composer, -1677354722, R.string.state_waiting_network, composer, false);
        }
        composer.startReplaceGroup(-1677353073);
        // Every other state, including CONNECTED without waiting, gets
        // AppUtils.connectionStateText inside its own replace group.
        String text = AppUtils.connectionStateText(connection, composer);
        composer.end(false);
        return text;
    }
}
