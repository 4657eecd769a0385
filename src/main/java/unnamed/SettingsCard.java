/*
 * Compose building blocks for a settings screen: a scrolling column card, a variant that fills in
 * a default modifier and colors, and a clickable labeled row with an optional trailing icon. Each
 * function follows the restart-group pattern. It folds per-parameter change bits into one flag
 * word and skips when nothing changed and skipping is allowed; otherwise it emits layout nodes. At
 * the end it registers an update block so the composer can call it again with the same arguments.
 * drawCardWithDefaults resolves its defaults and forwards to drawCard with its bits rearranged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class SettingsCard {

    /**
     * Used when drawCardWithDefaults is asked for defaults: the default container color, the
     * default content color in two slots, then that content color at 0.38 alpha in two slots.
     */
    public static final CardColors defaultColors;

    static {
        long content;
        defaultColors = new CardColors(ComposeColor.containerDefault, content = ComposeColor.contentDefault, content, ComposeColor.withAlpha(0.38f, content), ComposeColor.withAlpha(0.38f, content));
    }

    /**
     * Draws a vertically scrolling column card filled with colors.containerColor and runs content
     * inside it; changed carries the caller's per-parameter change bits.
     */
    public static final void drawCard(final CardColors colors, Modifier modifier, RingHandler content, Composer composer, final int changed) {
        Modifier originalModifier = modifier;
        composer.startRestartGroup(-527864079);
        int modifiedFlag;
        // Each parameter has a three-bit slot. If the caller left the colors slot (mask 6) at
        // zero, the composer decides: 4 for changed, 2 for same. The modifier slot (mask 48,
        // 32/16) and the content slot (mask 384, 256/128) repeat this.
        if ((changed & 6) == 0) {
            modifiedFlag = (composer.changed(colors) ? 4 : 2) | changed;
        } else {
            modifiedFlag = changed;
        }
        if ((changed & 48) == 0) {
            modifiedFlag |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            modifiedFlag |= composer.changedInstance(content) ? 256 : 128;
        }
        // 147 picks the force bit plus each slot's "same" bit (1+2+16+128), and only 146 lets the
        // body be skipped. For example, 2|16|128 = 146 may skip, while a changed colors slot gives
        // 4|16|128 = 148, and 148 & 147 = 144 runs the body.
        if (composer.shouldExecute(modifiedFlag & 1, (modifiedFlag & 147) != 146)) {
            Object paddingAll = CardDefaults.rowAlignment;
            Shape shape = Strokes.create(4.0f);
            boolean elevated;
            // 3.0 is greater than 0.0, so elevated is true and the chain below merges the shadow
            // element before the background.
            if (Float.compare(3.0f, 0.0f) > 0) {
                elevated = true;
            } else {
                elevated = false;
            }
            long shadowColor = ShadowDefaults.color;
            // Modifier chain from the inside out: a shadow with the 4-unit shape, a background in
            // containerColor on a rectangle, full width, vertical padding, then a vertical scroll
            // with a remembered scroll state.
            Modifier scrolled = Scrolls.verticalScroll(Paddings.padding(ComposeModifiers.fillMaxWidth(Backgrounds.background(Float.compare(3.0f, 0.0f) <= 0 && !elevated ? originalModifier : modifier.merge(new ShadowElement(shape, elevated, shadowColor, shadowColor)), colors.containerColor,
                    Shapes.rectangle)), 0.0f, CardDefaults.verticalPadding, 1), Scrolls.rememberScrollState(composer));
            // Shifts content's slot bits, 128 to 512, up by three into 1024 to 4096.
            int groupIndex = modifiedFlag << 3 & 0x1C00;
            ColumnMeasurePolicy measurePolicy = ColumnPolicies.measurePolicy(Arrangements.TOP, Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap scope = composer.currentCompositionLocalMap();
            Modifier materialized = AppUtils.materializeModifier(composer, scrolled);
            composer.startReusableNode();
            // While inserting, a new layout node is created; on recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            // Measure policy, locals, key hash and modifier are set on the node in this order
            // before its children are emitted.
            Updater.set(UiNodeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
            Updater.set(UiNodeSetters.SET_LOCALS, composer, scope);
            Integer keyHashValue = keyHash;
            Updater.set(UiNodeSetters.SET_KEY_HASH, composer, keyHashValue);
            Updater.applyKeyHash(composer);
            Updater.set(UiNodeSetters.SET_MODIFIER, composer, materialized);
            // Moves content's bits back down into the lambda call's 16-to-64 slot, and 6 marks the
            // scope slot as settled. For example, content same gives 128, which becomes 1024 and
            // then 16, so the call gets 16|6 = 22.
            Integer contentFlags = groupIndex >> 6 & 112 | 6;
            content.invoke(ContentScope.instance, composer, contentFlags);
            // Closes the column node opened by startReusableNode.
            composer.end(true);
        } else {
            // Nothing changed and skipping was allowed, so the earlier output stays.
            composer.skipToGroupEnd();
        }
        RecomposeScope scopeUpdateScope = composer.endRestartGroup();
        // A non-null scope means this group can be recomposed; its block calls drawCard again with
        // the same arguments and change bits.
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = new DrawCardUpdate(colors, modifier, content, changed, (byte) 6);
        }
    }

    /**
     * In changed2, bit 1 replaces payload with ModifierCompanion.INSTANCE and bit 2 replaces
     * colors with defaultColors. A defaulted slot is never compared with the composer.
     */
    public static final void drawCardWithDefaults(Modifier payload, CardColors colors, Function1 action, Composer composer, int changed, int changed2) {
        composer.startRestartGroup(-625529233);
        int usePayloadDefault = changed2 & 1;
        int changedFlag;
        if (usePayloadDefault != 0) {
            changedFlag = changed | 6;
        } else {
            changedFlag = (composer.changed(payload) ? 4 : 2) | changed;
        }
        int useColorsDefault = changed2 & 2;
        // The colors slot follows the same rule: 48 for a default, otherwise 32 or 16. action is
        // always compared, 256 if changed, 128 if not. For example, payload same (2), colors same
        // (16) and action same (128) give 146.
        int effectiveChangedFlag = (useColorsDefault != 0 ? changedFlag | 48 : changedFlag | (composer.changed(colors) ? 32 : 16)) | (composer.changedInstance(action) ? 256 : 128);
        // This is the same skip test as in drawCard. A defaulted slot contributes 6 or 48, which
        // keeps its "same" bit set, so defaults alone do not force a run.
        if (composer.shouldExecute(effectiveChangedFlag & 1, (effectiveChangedFlag & 147) != 146)) {
            // Defaults are applied only in the executed branch, so a skipped call keeps payload
            // and colors as they were passed.
            if (usePayloadDefault != 0) {
                payload = ModifierCompanion.INSTANCE;
            }
            if (useColorsDefault != 0) {
                colors = SettingsCard.defaultColors;
            }
            // drawCard takes colors first, so the slots swap. Modifier bits 2, 4 and 8 move to 16,
            // 32 and 64, colors bits 16, 32 and 64 move to 2, 4 and 8, and 384 marks content as
            // already settled.
            drawCard(colors, payload, ComposeModifiers.composableLambda(-250345048, new ActionContent(action, colors, (byte) 5), composer), composer, effectiveChangedFlag << 3 & 112 | (effectiveChangedFlag >> 3 & 14 | 384));
        } else {
            composer.skipToGroupEnd();
        }
        // The update block captures the values after any defaulting, together with the original
        // changed and changed2.
        Modifier finalPayload = payload;
        CardColors finalColors = colors;
        RecomposeScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = new DrawCardWithDefaultsUpdate(finalPayload, finalColors, action, changed, changed2);
        }
    }

    /**
     * Draws a clickable row with an optional trailing icon and a text label; enabled chooses
     * between the normal and the disabled colors.
     */
    public static final void drawLabeledRow(final String label, boolean enabled, CardColors colors, Modifier modifier, TrailingIcon trailingIcon, Function0 onClick, Composer composer, final int changed) {
        composer.startRestartGroup(-2001167027);
        int modifiedFlag;
        // Six slots follow the same ask-if-unset rule: label 6 (4/2), enabled 48, colors 384,
        // modifier 3072, trailingIcon 24576 and onClick 196608. In each slot the "changed" value
        // is twice the "same" value.
        if ((changed & 6) == 0) {
            modifiedFlag = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            modifiedFlag = changed;
        }
        if ((changed & 48) == 0) {
            modifiedFlag |= composer.changed(enabled) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            modifiedFlag |= composer.changed(colors) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            modifiedFlag |= composer.changed(modifier) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            modifiedFlag |= composer.changedInstance(trailingIcon) ? 16384 : 8192;
        }
        int allFlags = (changed & 196608) == 0 ? modifiedFlag | (composer.changedInstance(onClick) ? 131072 : 65536) : modifiedFlag;
        // 74899 is the force bit plus all six "same" bits; the body can be skipped only when the
        // result is 74898, which means every slot is unchanged.
        if (composer.shouldExecute(allFlags & 1, (allFlags & 74899) != 74898)) {
            Object alignment = CardDefaults.rowAlignment;
            float spacing = CardDefaults.spacing;
            Arrangements arrangement = new Arrangements(spacing, new Assertions((byte) 3));
            // The click handler depends on enabled and onClick. It is rebuilt when either reports
            // changed (32 or 131072), or when nothing has been remembered yet.
            int invalid = ((allFlags & 112) == 32 ? 1 : 0) | ((allFlags & 458752) == 131072 ? 1 : 0);
            Object clickHandler = composer.rememberedValue();
            // Composers.EMPTY marks a remembered slot that has not been filled yet, as on first
            // composition.
            if (invalid != 0 || clickHandler == Composers.EMPTY) {
                clickHandler = new LabelClickHandler((byte) 0, onClick, enabled);
                composer.updateRememberedValue(clickHandler);
            }
            // The modifier adds click handling labeled with the text, then full width, size bounds
            // 112, 48, 280 and 48, and padding of CardDefaults.spacing.
            Modifier payload = Paddings.padding(Sizes.sizeIn(ComposeModifiers.clickable(modifier, enabled, label, null, (Function0) clickHandler, 12).merge(Sizes.fillWidth), 112.0f, 48.0f, 280.0f, 48.0f), spacing, 0.0f, 2);
            RowMeasurePolicy policy = RowPolicies.measurePolicy(arrangement, alignment, composer, 54);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap scope = composer.currentCompositionLocalMap();
            Modifier layout = AppUtils.materializeModifier(composer, payload);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            // The row and the icon box share this node constructor and the setters held in the
            // locals below.
            Object nodeConstructor = LayoutNodes.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Object setPolicy = UiNodeSetters.SET_MEASURE_POLICY;
            Updater.set(setPolicy, composer, policy);
            Object setLocals = UiNodeSetters.SET_LOCALS;
            Updater.set(setLocals, composer, scope);
            Integer keyHashValue = keyHash;
            Object setKeyHash = UiNodeSetters.SET_KEY_HASH;
            Updater.set(setKeyHash, composer, keyHashValue);
            Updater.applyKeyHash(composer);
            Object setModifier = UiNodeSetters.SET_MODIFIER;
            Updater.set(setModifier, composer, layout);
            // The two branches use different group keys, so adding or removing the icon replaces
            // that group instead of reusing its slots.
            if (trailingIcon == null) {
                composer.startReplaceGroup(-1597947094);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1597947093);
                float iconPadding = CardDefaults.iconPadding;
                // The icon box is padded by iconPadding and centers its content.
                Modifier iconModifier = Sizes.padding(ModifierCompanion.INSTANCE, iconPadding, 0.0f, iconPadding, iconPadding, 2);
                LayoutMeasurePolicy policy2 = BoxPolicies.measurePolicyFor(Alignments.CENTER, false);
                int nodeIndex = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap scope2 = composer.currentCompositionLocalMap();
                Modifier layout2 = AppUtils.materializeModifier(composer, iconModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Updater.set(setPolicy, composer, policy2);
                Updater.set(setLocals, composer, scope2);
                // The same key-hash step as for the row, done through a helper.
                NodeUpdates.updateKeyHash(nodeIndex, composer, setKeyHash, composer);
                Updater.set(setModifier, composer, layout2);
                // The icon tint follows enabled: iconColor when enabled, disabledIconColor
                // otherwise.
                long iconColor = enabled ? colors.iconColor : colors.disabledIconColor;
                trailingIcon.invoke(new ComposeColor(iconColor), composer, 0);
                // The first end closes the icon box node; the second closes the replace group.
                composer.end(true);
                composer.end(false);
            }
            // The label's text color likewise switches to disabledContentColor when the row is
            // disabled.
            long textColor = enabled ? colors.contentColor : colors.disabledContentColor;
            byte textAlign = CardDefaults.labelTextAlign;
            long fontSize = CardDefaults.labelFontSize;
            FontWeightValue fontWeight = CardDefaults.labelFontWeight;
            long lineHeight = CardDefaults.labelLineHeight;
            long letterSpacing = CardDefaults.labelLetterSpacing;
            Options style = new Options(textColor, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, 16613240);
            // allFlags & 14 passes the label's own change bits through as the text call's first
            // slot.
            Flows.labeled(label, new Ripple(1.0f, true), style, 0, false, 1, 0, null, composer, allFlags & 14 | 1572864, 952);
            // Closes the row node.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scopeUpdateScope = composer.endRestartGroup();
        // The restart block calls drawLabeledRow again with the same arguments and change bits.
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = new DrawLabeledRowUpdate(label, enabled, colors, modifier, trailingIcon, onClick, changed);
        }
    }
}
