package unnamed;

/** Stand-in for Compose foundation's vertical scroll; the stand-in tree shows all its children. */
public final class Scrolls {
    public static Modifier verticalScroll(Modifier modifier, Object state) {
        return modifier;
    }

    public static Object rememberScrollState(Composer composer) {
        return null;
    }
}
