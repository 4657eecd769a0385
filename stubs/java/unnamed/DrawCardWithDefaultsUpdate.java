package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Stand-in for the restart lambda of SettingsCard.drawCardWithDefaults: draws the card again with the same arguments. */
public final class DrawCardWithDefaultsUpdate implements Function2 {
    final Modifier modifier;
    final CardColors colors;
    final Function1 action;
    final int changed, changed2;

    public DrawCardWithDefaultsUpdate(Modifier modifier, CardColors colors, Function1 action, int changed, int changed2) {
        this.modifier = modifier;
        this.colors = colors;
        this.action = action;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        SettingsCard.drawCardWithDefaults(modifier, colors, action, (Composer) composer, Bits.updateFlags(changed | 1), changed2);
        return UnitResult.INSTANCE;
    }
}
