/*
 * Emits the Material drag handle for a bottom sheet and holds a shared tween spec built once when
 * the class loads. BottomSheetDragHandle runs inside a restart group. When the composer says the
 * body must run, it opens a box node aligned to the horizontal center, then writes the node's
 * measure policy, composition locals, key hash and modifier. It then remembers an offset state
 * from 4 density units in pixels and a DragHandleState, and passes both to DragHandleLayout.render
 * with a content description read from a string resource. When the body can be skipped, the whole
 * group is skipped. The restart scope is given a lambda that calls the function again with the
 * same arguments.
 */
package unnamed;

import app.jalvevex.R;

public abstract class BottomSheetDefaults {
    public static final AnimSpec animationSpec = StreamReader.tween(300, 2, EasingCurves.defaultCurve);

    public static final void BottomSheetDragHandle(RingHandler ringHandler, Composer composer, int changed) {
        composer.startRestartGroup(1033612924);
        if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
            String str = ResourceStrings.string(R.string.m3c_bottom_sheet_drag_handle_description, composer);
            HorizontalAlignment alignment = Alignments.CENTER_HORIZONTALLY;
            AlignModifier modifier = new AlignModifier(alignment);
            LayoutMeasurePolicy policy = BoxPolicies.measurePolicyFor(BundleFetcher.TOP_START, false);
            int hash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = AppUtils.materializeModifier(composer, modifier);
            LayoutNodes.CONSTRUCTOR.getClass();
            // Opens the node that composer.end(true) closes. A new node is created only while the
            // composer is inserting; otherwise the existing node is reused.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(UiNodeSetters.SET_MEASURE_POLICY, composer, policy);
            Updater.set(UiNodeSetters.SET_LOCALS, composer, locals);
            Object hashSetter = UiNodeSetters.SET_KEY_HASH;
            // The key hash is written only on first insertion or when it differs from the
            // remembered value. This avoids a redundant node update on every recomposition.
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), hash)) {
                Updater.set(hashSetter, composer, hash);
            }
            Updater.set(UiNodeSetters.SET_MODIFIER, composer, materialized);
            float size = DragHandleMetrics.size;
            Shape shape = DragHandleLayout.shape;
            // Converts 4 density units to whole pixels under the current density. At a density of
            // 2.5, for example, this gives 10.
            int offsetPx = ((DensityScope) composer.consume(Locals.density)).roundToPx(4.0f);
            boolean offsetChanged = composer.changed(offsetPx);
            Object remembered = composer.rememberedValue();
            EmptyValue empty = Composers.EMPTY;
            // The offset state is rebuilt only when the pixel value changes or nothing is
            // remembered yet, so it keeps its identity across recompositions.
            if (offsetChanged || remembered == empty) {
                remembered = new PixelOffsetState(offsetPx);
                composer.updateRememberedValue(remembered);
            }
            PixelOffsetState offsetState = (PixelOffsetState) remembered;
            ComposableLambda description = ComposableLambdas.composableLambda(2059851063, new DescriptionContent(str, (byte) 4), composer);
            Coordinator coordinator = Coordinators.DEFAULT;
            // The non-short-circuit | makes both changed() calls run every time, so the composer's
            // slot reads stay in the same order on every pass.
            boolean stateChanged = composer.changed(false) | composer.changed(coordinator);
            Object rememberedState = composer.rememberedValue();
            if (stateChanged || rememberedState == empty) {
                rememberedState = new DragHandleState(coordinator);
                composer.updateRememberedValue(rememberedState);
            }
            DragHandleLayout.render(offsetState, description, (DragHandleState) rememberedState, null, false, ringHandler, composer, 100663344);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup can return null, and then no restart lambda is stored.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambda(ringHandler, changed, (byte) 6);
        }
    }
}
