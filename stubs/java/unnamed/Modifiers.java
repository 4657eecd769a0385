package unnamed;

/** Stand-in for Compose foundation's size modifiers; sizes are not laid out here, so each returns its modifier. */
public final class Modifiers {
    public static final FillModifier FILL_MAX_WIDTH = new FillModifier();

    public static Modifier height(Modifier modifier, float height) {
        return modifier;
    }

    public static Modifier heightIn(Modifier modifier, float min, float max, int mask) {
        return modifier;
    }
}
