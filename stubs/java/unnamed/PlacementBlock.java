// Stand-in for material3's text field placement: icons at the sides, prefix, field and suffix between them,
// the label moving from the field's line to the top edge as fraction goes from 0 to 1, supporting text below.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class PlacementBlock implements Function1 {
    public final TextFieldMeasurePolicy policy;
    public final int height;
    public final int width;
    public final MeasuredItem leading;
    public final MeasuredItem trailing;
    public final MeasuredItem prefix;
    public final MeasuredItem suffix;
    public final MeasuredItem textField;
    public final Ref.ObjectRef label;
    public final MeasuredItem hint;
    public final MeasuredItem container;
    public final MeasuredItem supporting;
    public final MeasuringScope scope;
    public final float fraction;

    public PlacementBlock(TextFieldMeasurePolicy policy, int height, int width, MeasuredItem leading, MeasuredItem trailing, MeasuredItem prefix,
            MeasuredItem suffix, MeasuredItem textField, Ref.ObjectRef label, MeasuredItem hint, MeasuredItem container, MeasuredItem supporting,
            MeasuringScope scope, float fraction) {
        this.policy = policy;
        this.height = height;
        this.width = width;
        this.leading = leading;
        this.trailing = trailing;
        this.prefix = prefix;
        this.suffix = suffix;
        this.textField = textField;
        this.label = label;
        this.hint = hint;
        this.container = container;
        this.supporting = supporting;
        this.scope = scope;
        this.fraction = fraction;
    }

    private static int widthOf(MeasuredItem item) {
        return item != null ? item.width : 0;
    }

    private static int heightOf(MeasuredItem item) {
        return item != null ? item.height : 0;
    }

    /**
     * The placementScope argument is ignored and each item is placed through its own placeAt,
     * unlike Compose, which places children through the scope's place calls.
     */
    @Override
    public Object invoke(Object placementScope) {
        int fieldHeight = height - heightOf(supporting);
        container.placeAt(0, 0);
        if (leading != null) {
            // Integer division rounds down, so a gap of 5 gives 2, where Compose's
            // Alignment.CenterVertically rounds it to 3.
            leading.placeAt(0, (fieldHeight - leading.height) / 2);
        }
        if (trailing != null) {
            trailing.placeAt(width - trailing.width, (fieldHeight - trailing.height) / 2);
        }
        MeasuredItem labelItem = (MeasuredItem) label.element;
        int top = Math.max(heightOf(labelItem) / 2, scope.roundToPx(policy.paddings.topPadding()));
        int x = widthOf(leading);
        if (prefix != null) {
            prefix.placeAt(x, top);
        }
        x += widthOf(prefix);
        textField.placeAt(x, top);
        if (hint != null) {
            hint.placeAt(x, top);
        }
        if (suffix != null) {
            suffix.placeAt(x + textField.width, top);
        }
        if (labelItem != null) {
            labelItem.placeAt(widthOf(leading), ZipValidator.lerpInt(fraction, top, 0));
        }
        if (supporting != null) {
            supporting.placeAt(0, fieldHeight);
        }
        return UnitResult.INSTANCE;
    }
}
