package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Stand-in for the restart lambda of SettingsCard.drawLabeledRow: draws the row again with the same arguments. */
public final class DrawLabeledRowUpdate implements Function2 {
    final String label;
    final boolean enabled;
    final CardColors colors;
    final Modifier modifier;
    final TrailingIcon trailingIcon;
    final Function0 clock;
    final int changed;

    public DrawLabeledRowUpdate(String label, boolean enabled, CardColors colors, Modifier modifier, TrailingIcon trailingIcon, Function0 clock, int changed) {
        this.label = label;
        this.enabled = enabled;
        this.colors = colors;
        this.modifier = modifier;
        this.trailingIcon = trailingIcon;
        this.clock = clock;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        SettingsCard.drawLabeledRow(label, enabled, colors, modifier, trailingIcon, clock, (Composer) composer, Bits.updateFlags(changed | 1));
        return UnitResult.INSTANCE;
    }
}
