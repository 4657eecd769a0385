package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for the restart lambda of SettingsCard.drawCard: draws the card again with the same arguments. */
public final class DrawCardUpdate implements Function2 {
    final CardColors colors;
    final Modifier modifier;
    final RingHandler content;
    final int changed;
    final byte kind;

    public DrawCardUpdate(CardColors colors, Modifier modifier, RingHandler content, int changed, byte kind) {
        this.colors = colors;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        SettingsCard.drawCard(colors, modifier, content, (Composer) composer, Bits.updateFlags(changed | 1));
        return UnitResult.INSTANCE;
    }
}
