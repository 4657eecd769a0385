/*
 * Measures and places a text field whose children are told apart by layout id: Leading, Trailing,
 * Prefix, Suffix, Label, TextField, Hint, Supporting and Container. measure sizes the decorations
 * in order, each against the width the earlier ones left. It then sizes the label, text field,
 * hint and supporting text, sizes the container to the final size, and hands every measured child
 * to a PlacementBlock. The intrinsic methods follow the same order through a measuring function
 * supplied by the four intrinsic overrides. Both paths share calculateWidth and calculateHeight.
 * The float read from fontScale acts as an interpolation fraction for every label-dependent size.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Ref;

public final class TextFieldMeasurePolicy implements LayoutMeasurePolicy {
    /**
     * Receives the packed label size on each measure pass, before the text field is measured.
     */
    public final SizeListener controller;
    /**
     * Its value is read once per measure or intrinsic-height pass and used as the interpolation
     * fraction. measureIntrinsicWidth reads it separately when it calls calculateWidth.
     */
    public final FloatState fontScale;
    public final float minHeight;
    /**
     * Supplies top, bottom, start and end padding, which are converted to pixels through the
     * density scope.
     */
    public final PaddingSpec paddings;
    public final boolean singleLine;
    public final TextStyleRef textStyle;

    public TextFieldMeasurePolicy(SizeListener controller, boolean singleLine, TextStyleRef textStyle, FloatState fontScale, PaddingSpec paddings, float minHeight) {
        this.controller = controller;
        this.singleLine = singleLine;
        this.textStyle = textStyle;
        this.fontScale = fontScale;
        this.paddings = paddings;
        this.minHeight = minHeight;
    }

    /**
     * When singleLine is set, centers the item vertically: totalHeight 56 and item height 24 give
     * an offset of 16. Otherwise fallback is used. The result is never below half the label
     * height. With base 0 and a 40-pixel label, max(16, 20) returns 20.
     */
    public static final int calculateLeadingOffset(int base, TextFieldMeasurePolicy policy, int totalHeight, int fallback, MeasuredItem label, MeasuredItem item) {
        int offset;
        int start = base;
        if (policy.singleLine) {
            offset = Math.round((((float) (totalHeight - item.height)) / 2.0f) * 1.0f);
        } else {
            offset = fallback;
        }
        return Math.max(start + offset, (label != null ? label.height : 0) / 2);
    }

    /**
     * Takes the tallest of the text field, hint, prefix, suffix and the label height blended
     * toward 0 by fraction. It then adds a top padding blended between the plain top padding and
     * max(top, half the label height), plus the bottom padding. That total is raised to at least
     * the leading and trailing heights, and the supporting height is added. With no label, top and
     * bottom 16, tallest content 24, leading 48 and supporting 20, this gives max(48, 56) + 20 =
     * 76 before constraining.
     */
    public final int calculateHeight(DensityScope density, int leadingHeight, int trailingHeight, int prefixHeight, int suffixHeight, int textFieldHeight, int labelHeight, int hintHeight, int supportingHeight, long constraints, float fraction) {
        int[] heights = {hintHeight, prefixHeight, suffixHeight, ZipValidator.lerpInt(fraction, labelHeight, 0)};
        for (int index = 0; index < 4; index++) {
            textFieldHeight = Math.max(textFieldHeight, heights[index]);
        }
        PaddingSpec paddings = this.paddings;
        float top = density.toPx(paddings.topPadding());
        return ConstraintsFactory.constrainHeight(Math.max(leadingHeight, Math.max(trailingHeight, Rounding.roundToInt(ZipValidator.lerpFloat(top, Math.max(top, labelHeight / 2.0f), fraction) + textFieldHeight + density.toPx(paddings.bottomPadding())))) + supportingHeight, constraints);
    }

    /**
     * The content width is the largest of the text field plus prefix and suffix, the hint plus
     * prefix and suffix, and the label width blended toward 0; leading and trailing widths are
     * then added. The result is kept at least at the label width plus both paddings, scaled by
     * fraction. For example, text field 100, affixes 10 + 10, hint 80, icons 24 + 24 gives 168. At
     * fraction 1, a 50-pixel label with 32 of padding needs only 82, so the result stays 168.
     */
    public final int calculateWidth(DensityScope density, int leadingWidth, int trailingWidth, int prefixWidth, int suffixWidth, int textFieldWidth, int labelWidth, int hintWidth, long constraints, float fraction) {
        int affixWidth = prefixWidth + suffixWidth;
        int width = Math.max(textFieldWidth + affixWidth, Math.max(hintWidth + affixWidth, ZipValidator.lerpInt(fraction, labelWidth, 0))) + leadingWidth + trailingWidth;
        PaddingSpec paddings = this.paddings;
        // Padding is always read for left-to-right here, whatever the actual layout direction;
        // only the start and end sum is used.
        LayoutDirection direction = LayoutDirection.Ltr;
        float start = paddings.startPadding(direction);
        return ConstraintsFactory.constrainWidth(Math.max(width, Rounding.roundToInt((labelWidth + density.toPx(paddings.endPadding(direction) + start)) * fraction)), constraints);
    }

    /**
     * Only the first child with id TextField starts the computation. Every other slot is looked up
     * by first match, measured at the same height, and counts as 0 when absent. The width comes
     * from calculateWidth, with the current fraction.
     */
    public final int measureIntrinsicWidth(IntrinsicScope scope, List list, int height, IntrinsicFunction measure) {
        for (int index = 0, count = list.size(); index < count; index++) {
            Object textField = list.get(index);
            if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) textField), "TextField")) {
                int textFieldWidth = ((Number) measure.invoke(textField, height)).intValue();
                Object labelItem = null;
                for (int i = 0, n = list.size(); i < n; i++) {
                    Object candidate = list.get(i);
                    if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Label")) {
                        labelItem = candidate;
                        break;
                    }
                }
                MeasurableNode label = (MeasurableNode) labelItem;
                int labelWidth = label != null ? ((Number) measure.invoke(label, Integer.valueOf(height))).intValue() : 0;
                Object trailingItem = null;
                for (int i = 0, n = list.size(); i < n; i++) {
                    Object candidate = list.get(i);
                    if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Trailing")) {
                        trailingItem = candidate;
                        break;
                    }
                }
                MeasurableNode trailing = (MeasurableNode) trailingItem;
                int trailingWidth = trailing != null ? ((Number) measure.invoke(trailing, Integer.valueOf(height))).intValue() : 0;
                Object leadingItem = null;
                for (int i = 0, n = list.size(); i < n; i++) {
                    Object candidate = list.get(i);
                    if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Leading")) {
                        leadingItem = candidate;
                        break;
                    }
                }
                MeasurableNode leading = (MeasurableNode) leadingItem;
                int leadingWidth = leading != null ? ((Number) measure.invoke(leading, Integer.valueOf(height))).intValue() : 0;
                Object prefixItem = null;
                for (int i = 0, n = list.size(); i < n; i++) {
                    Object candidate = list.get(i);
                    if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Prefix")) {
                        prefixItem = candidate;
                        break;
                    }
                }
                MeasurableNode prefix = (MeasurableNode) prefixItem;
                int prefixWidth = prefix != null ? ((Number) measure.invoke(prefix, Integer.valueOf(height))).intValue() : 0;
                Object suffixItem = null;
                for (int i = 0, n = list.size(); i < n; i++) {
                    Object candidate = list.get(i);
                    if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Suffix")) {
                        suffixItem = candidate;
                        break;
                    }
                }
                MeasurableNode suffix = (MeasurableNode) suffixItem;
                int suffixWidth = suffix != null ? ((Number) measure.invoke(suffix, Integer.valueOf(height))).intValue() : 0;
                Object hintItem = null;
                for (int i = 0, n = list.size(); i < n; i++) {
                    Object candidate = list.get(i);
                    if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Hint")) {
                        hintItem = candidate;
                        break;
                    }
                }
                MeasurableNode hint = (MeasurableNode) hintItem;
                return calculateWidth(scope, leadingWidth, trailingWidth, prefixWidth, suffixWidth, textFieldWidth, labelWidth,
                        hint != null ? ((Number) measure.invoke(hint, Integer.valueOf(height))).intValue() : 0,
                        ConstraintsFactory.create(0, 0, 0, 0, 15), this.fontScale.value());
            }
        }
        // Reached only when no child has id TextField. The return value exists only to satisfy the
        // int signature.
        CollectionErrors.reportMissing("Collection contains no element matching the predicate.");
        Unreachable.raise();
        return 0;
    }

    /**
     * Works out how much width the text field may use. The leading and trailing intrinsic widths
     * at unbounded height are subtracted from width, while both are measured for height at the
     * full width. The label is measured at a width blended between what remains and the full
     * width. Prefix and suffix are measured at the remaining width, and then their own widths are
     * subtracted. The text field and hint get what is left, and supporting text gets the full
     * width. For width 300, icons of 48 each, and affixes of 20 each, the text field is measured
     * at 164.
     */
    public final int measureIntrinsicHeight(IntrinsicScope scope, List list, int width, IntrinsicFunction measure) {
        float fraction = this.fontScale.value();
        Object leadingItem = null;
        for (int i = 0, n = list.size(); i < n; i++) {
            Object candidate = list.get(i);
            if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Leading")) {
                leadingItem = candidate;
                break;
            }
        }
        MeasurableNode leading = (MeasurableNode) leadingItem;
        int remainingWidth;
        int leadingHeight;
        if (leading != null) {
            remainingWidth = MeasureHelpers.subtractSafely(width, leading.intrinsicWidth(Integer.MAX_VALUE));
            leadingHeight = ((Number) measure.invoke(leading, width)).intValue();
        } else {
            remainingWidth = width;
            leadingHeight = 0;
        }
        Object trailingItem = null;
        for (int i = 0, n = list.size(); i < n; i++) {
            Object candidate = list.get(i);
            if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Trailing")) {
                trailingItem = candidate;
                break;
            }
        }
        MeasurableNode trailing = (MeasurableNode) trailingItem;
        int trailingHeight;
        if (trailing != null) {
            remainingWidth = MeasureHelpers.subtractSafely(remainingWidth, trailing.intrinsicWidth(Integer.MAX_VALUE));
            trailingHeight = ((Number) measure.invoke(trailing, width)).intValue();
        } else {
            trailingHeight = 0;
        }
        Object labelItem = null;
        for (int i = 0, n = list.size(); i < n; i++) {
            Object candidate = list.get(i);
            if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Label")) {
                labelItem = candidate;
                break;
            }
        }
        MeasurableNode label = (MeasurableNode) labelItem;
        int labelHeight = label != null ? ((Number) measure.invoke(label, Integer.valueOf(ZipValidator.lerpInt(fraction, remainingWidth, width)))).intValue() : 0;
        Object prefixItem = null;
        for (int i = 0, n = list.size(); i < n; i++) {
            Object candidate = list.get(i);
            if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Prefix")) {
                prefixItem = candidate;
                break;
            }
        }
        MeasurableNode prefix = (MeasurableNode) prefixItem;
        int prefixHeight;
        if (prefix != null) {
            // The prefix height is taken before its own width is subtracted, so it sees the space
            // left after the icons only.
            prefixHeight = ((Number) measure.invoke(prefix, remainingWidth)).intValue();
            remainingWidth = MeasureHelpers.subtractSafely(remainingWidth, prefix.intrinsicWidth(Integer.MAX_VALUE));
        } else {
            prefixHeight = 0;
        }
        Object suffixItem = null;
        for (int i = 0, n = list.size(); i < n; i++) {
            Object candidate = list.get(i);
            if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Suffix")) {
                suffixItem = candidate;
                break;
            }
        }
        MeasurableNode suffix = (MeasurableNode) suffixItem;
        int suffixHeight;
        if (suffix != null) {
            suffixHeight = ((Number) measure.invoke(suffix, remainingWidth)).intValue();
            remainingWidth = MeasureHelpers.subtractSafely(remainingWidth, suffix.intrinsicWidth(Integer.MAX_VALUE));
        } else {
            suffixHeight = 0;
        }
        // The first TextField child is used. Hint and supporting lookups happen only once it is
        // found.
        for (int index = 0, count = list.size(); index < count; index++) {
            Object textField = list.get(index);
            if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) textField), "TextField")) {
                int textFieldHeight = ((Number) measure.invoke(textField, remainingWidth)).intValue();
                Object hintItem = null;
                for (int i = 0, n = list.size(); i < n; i++) {
                    Object candidate = list.get(i);
                    if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Hint")) {
                        hintItem = candidate;
                        break;
                    }
                }
                MeasurableNode hint = (MeasurableNode) hintItem;
                int hintHeight = hint != null ? ((Number) measure.invoke(hint, Integer.valueOf(remainingWidth))).intValue() : 0;
                Object supportingItem = null;
                for (int i = 0, n = list.size(); i < n; i++) {
                    Object candidate = list.get(i);
                    if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Supporting")) {
                        supportingItem = candidate;
                        break;
                    }
                }
                MeasurableNode supporting = (MeasurableNode) supportingItem;
                return calculateHeight(scope, leadingHeight, trailingHeight, prefixHeight, suffixHeight, textFieldHeight, labelHeight, hintHeight,
                        supporting != null ? ((Number) measure.invoke(supporting, Integer.valueOf(width))).intValue() : 0,
                        ConstraintsFactory.create(0, 0, 0, 0, 15), fraction);
            }
        }
        // Reached only when no child has id TextField.
        CollectionErrors.reportMissing("Collection contains no element matching the predicate.");
        Unreachable.raise();
        return 0;
    }

    /**
     * Each of the four intrinsic overrides passes its own IntrinsicLambda variant into the shared
     * helper, which applies it to every child it measures.
     */
    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, List list, int width) {
        return measureIntrinsicHeight(scope, list, width, new IntrinsicLambda((byte) 3));
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, List list, int height) {
        return measureIntrinsicWidth(scope, list, height, new IntrinsicLambda((byte) 2));
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, List list, int width) {
        return measureIntrinsicHeight(scope, list, width, new IntrinsicLambda((byte) 1));
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, List list, int height) {
        return measureIntrinsicWidth(scope, list, height, new IntrinsicLambda((byte) 4));
    }

    @Override
    public final MeasureOutcome measure(MeasuringScope scope, List list, long constraints) {
        // The fraction is read once, so every size computed in this pass uses the same value.
        float fraction = this.fontScale.value();
        PaddingSpec paddings = this.paddings;
        int bottomPadding = scope.roundToPx(paddings.bottomPadding());
        // All decorations and the label are measured against this copy of the incoming
        // constraints, not against the constraints themselves.
        long looseConstraints = ConstraintsFactory.copy(constraints, 0, 0, 0, 0, 10);
        Object leadingItem = null;
        for (int i = 0, n = list.size(); i < n; i++) {
            Object candidate = list.get(i);
            if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Leading")) {
                leadingItem = candidate;
                break;
            }
        }
        MeasurableNode leadingNode = (MeasurableNode) leadingItem;
        MeasuredItem leading = leadingNode != null ? leadingNode.measure(looseConstraints) : null;
        int leadingWidth = leading != null ? leading.width : 0;
        // Running maximum of decoration heights, which starts at 0 when there is no leading child.
        int leadingMaxHeight = Math.max(0, leading != null ? leading.height : 0);
        Object trailingItem = null;
        for (int i = 0, n = list.size(); i < n; i++) {
            Object candidate = list.get(i);
            if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Trailing")) {
                trailingItem = candidate;
                break;
            }
        }
        MeasurableNode trailingNode = (MeasurableNode) trailingItem;
        // Each decoration is offset by the width already taken to its left. With a maximum width
        // of 360 and a 48-pixel leading icon, trailing gets 312. After a 48-pixel trailing icon,
        // prefix gets 264. After a 20-pixel prefix, suffix gets 244.
        MeasuredItem trailing = trailingNode != null ? trailingNode.measure(ConstraintsFactory.offsetMasked(looseConstraints, -leadingWidth, 0, 2)) : null;
        int iconsWidth = leadingWidth + (trailing != null ? trailing.width : 0);
        int iconsMaxHeight = Math.max(leadingMaxHeight, trailing != null ? trailing.height : 0);
        Object prefixItem = null;
        for (int i = 0, n = list.size(); i < n; i++) {
            Object candidate = list.get(i);
            if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Prefix")) {
                prefixItem = candidate;
                break;
            }
        }
        MeasurableNode prefixNode = (MeasurableNode) prefixItem;
        MeasuredItem prefix = prefixNode != null ? prefixNode.measure(ConstraintsFactory.offsetMasked(looseConstraints, -iconsWidth, 0, 2)) : null;
        int prefixedWidth = iconsWidth + (prefix != null ? prefix.width : 0);
        int prefixedMaxHeight = Math.max(iconsMaxHeight, prefix != null ? prefix.height : 0);
        Object suffixItem = null;
        for (int i = 0, n = list.size(); i < n; i++) {
            Object candidate = list.get(i);
            if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Suffix")) {
                suffixItem = candidate;
                break;
            }
        }
        MeasurableNode suffixNode = (MeasurableNode) suffixItem;
        MeasuredItem suffix = suffixNode != null ? suffixNode.measure(ConstraintsFactory.offsetMasked(looseConstraints, -prefixedWidth, 0, 2)) : null;
        int occupiedWidth = prefixedWidth + (suffix != null ? suffix.width : 0);
        int decorationsMaxHeight = Math.max(prefixedMaxHeight, suffix != null ? suffix.height : 0);
        Object labelItem = null;
        for (int i = 0, n = list.size(); i < n; i++) {
            Object candidate = list.get(i);
            if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Label")) {
                labelItem = candidate;
                break;
            }
        }
        MeasurableNode labelNode = (MeasurableNode) labelItem;
        // Holds the measured label so that the same instance can be read back below and handed to
        // PlacementBlock.
        Ref.ObjectRef labelHolder = new Ref.ObjectRef();
        int startPadding = scope.roundToPx(paddings.startPadding(scope.getLayoutDirection()));
        int horizontalPadding = scope.roundToPx(paddings.endPadding(scope.getLayoutDirection())) + startPadding;
        // The label's horizontal shrink is blended by fraction between the decoration width plus
        // padding and the padding alone. With 136 taken and 32 of padding, it lies between 168 and
        // 32. The label's height is also reduced by the bottom padding.
        int labelOffset = -ZipValidator.lerpInt(fraction, occupiedWidth + horizontalPadding, horizontalPadding);
        int verticalOffset = -bottomPadding;
        long labelConstraints = ConstraintsFactory.offset(labelOffset, verticalOffset, looseConstraints);
        MeasuredItem label = labelNode != null ? labelNode.measure(labelConstraints) : null;
        labelHolder.element = label;
        // Pack the label size as two float bit patterns: width in the high half, height in the low half.
        long labelSize;
        // With no label, the packed size is 0, so the controller still receives a value on every
        // pass.
        if (label != null) {
            float labelWidth = label.width;
            float labelHeight = label.height;
            long packedWidth = Float.floatToRawIntBits(labelWidth);
            labelSize = Float.floatToRawIntBits(labelHeight) & 0xffffffffL | packedWidth << 32;
        } else {
            labelSize = 0L;
        }
        PackedSize packedLabelSize = new PackedSize(labelSize);
        this.controller.accept(packedLabelSize);
        Object supportingItem = null;
        for (int i = 0, n = list.size(); i < n; i++) {
            Object candidate = list.get(i);
            if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Supporting")) {
                supportingItem = candidate;
                break;
            }
        }
        MeasurableNode supportingNode = (MeasurableNode) supportingItem;
        // Supporting text is sized by its intrinsic height at the incoming maximum width, so its
        // space can be reserved before the text field is measured.
        int supportingIntrinsicHeight = supportingNode != null ? supportingNode.intrinsicHeight(ConstraintsOps.maxWidth(constraints)) : 0;
        MeasuredItem heldLabel = (MeasuredItem) labelHolder.element;
        // Top padding is never less than half the label height: a 40-pixel label with 16 of top
        // padding gives 20.
        int topPadding = Math.max((heldLabel != null ? heldLabel.height : 0) / 2, scope.roundToPx(paddings.topPadding()));
        // The text field loses the decoration width horizontally. Vertically it loses the bottom
        // padding, the top padding and the reserved supporting height. A maximum height of 200
        // with 16 bottom, 20 top and 20 supporting leaves 144.
        long textFieldConstraints = ConstraintsFactory.copy(ConstraintsFactory.offset(-occupiedWidth, verticalOffset - topPadding - supportingIntrinsicHeight, constraints), 0, 0, 0, 0, 11);
        for (int index = 0, count = list.size(); index < count; index++) {
            MeasurableNode textFieldNode = (MeasurableNode) list.get(index);
            if (Equality.areEqual(MeasureHelpers.layoutIdOf(textFieldNode), "TextField")) {
                MeasuredItem textField = textFieldNode.measure(textFieldConstraints);
                long hintConstraints = ConstraintsFactory.copy(textFieldConstraints, 0, 0, 0, 0, 14);
                Object hintItem = null;
                for (int i = 0, n = list.size(); i < n; i++) {
                    Object candidate = list.get(i);
                    if (Equality.areEqual(MeasureHelpers.layoutIdOf((MeasurableNode) candidate), "Hint")) {
                        hintItem = candidate;
                        break;
                    }
                }
                MeasurableNode hintNode = (MeasurableNode) hintItem;
                MeasuredItem hint = hintNode != null ? hintNode.measure(hintConstraints) : null;
                // Used only to limit the height left to the supporting text: the taller of the
                // decorations and the padded text field or hint.
                int contentHeight = Math.max(decorationsMaxHeight, Math.max(textField.height, hint != null ? hint.height : 0) + topPadding + bottomPadding);
                int leadingMeasuredWidth = leading != null ? leading.width : 0;
                int trailingMeasuredWidth = trailing != null ? trailing.width : 0;
                int prefixWidth = prefix != null ? prefix.width : 0;
                int suffixWidth = suffix != null ? suffix.width : 0;
                int textFieldWidth = textField.width;
                MeasuredItem widthLabel = (MeasuredItem) labelHolder.element;
                int labelMeasuredWidth = widthLabel != null ? widthLabel.width : 0;
                int hintWidth = hint != null ? hint.width : 0;
                int width = calculateWidth(scope, leadingMeasuredWidth, trailingMeasuredWidth, prefixWidth, suffixWidth, textFieldWidth, labelMeasuredWidth, hintWidth, constraints, fraction);
                // Supporting text is measured against the loose constraints minus contentHeight
                // vertically, with the computed width passed into the copy.
                long supportingConstraints = ConstraintsFactory.copy(ConstraintsFactory.offsetMasked(looseConstraints, 0, -contentHeight, 1), 0, width, 0, 0, 9);
                MeasuredItem supporting = supportingNode != null ? supportingNode.measure(supportingConstraints) : null;
                int supportingHeight = supporting != null ? supporting.height : 0;
                int leadingHeight = leading != null ? leading.height : 0;
                int trailingHeight = trailing != null ? trailing.height : 0;
                int prefixHeight = prefix != null ? prefix.height : 0;
                int suffixHeight = suffix != null ? suffix.height : 0;
                int textFieldHeight = textField.height;
                MeasuredItem heightLabel = (MeasuredItem) labelHolder.element;
                int labelMeasuredHeight = heightLabel != null ? heightLabel.height : 0;
                int hintHeight = hint != null ? hint.height : 0;
                int supportingMeasuredHeight = supporting != null ? supporting.height : 0;
                // The total height includes the supporting text; containerHeight below removes it
                // so the container covers only the field area.
                int height = calculateHeight(scope, leadingHeight, trailingHeight, prefixHeight, suffixHeight, textFieldHeight, labelMeasuredHeight, hintHeight, supportingMeasuredHeight, constraints, fraction);
                int containerHeight = height - supportingHeight;
                for (int containerIndex = 0, containerCount = list.size(); containerIndex < containerCount; containerIndex++) {
                    MeasurableNode containerNode = (MeasurableNode) list.get(containerIndex);
                    if (Equality.areEqual(MeasureHelpers.layoutIdOf(containerNode), "Container")) {
                        // The container is sized exactly to width by containerHeight. A dimension
                        // equal to Integer.MAX_VALUE keeps 0 as its minimum instead.
                        MeasuredItem container = containerNode.measure(ConstraintsFactory.create(width != Integer.MAX_VALUE ? width : 0, width,
                                containerHeight != Integer.MAX_VALUE ? containerHeight : 0, containerHeight));
                        // The block receives every measured child, the holder that carries the
                        // label, the final size and the fraction, and it does the placement.
                        PlacementBlock placement = new PlacementBlock(this, height, width, leading, trailing, prefix, suffix, textField, labelHolder, hint, container, supporting, scope, fraction);
                        return scope.layout(width, height, EmptyMap.INSTANCE, placement);
                    }
                }
                // Reached when a TextField exists but no child has id Container.
                CollectionErrors.reportMissing("Collection contains no element matching the predicate.");
                Unreachable.raise();
                return null;
            }
        }
        // Reached only when no child has id TextField.
        CollectionErrors.reportMissing("Collection contains no element matching the predicate.");
        Unreachable.raise();
        return null;
    }
}
