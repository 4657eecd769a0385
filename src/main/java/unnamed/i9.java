// Compose's materializeModifier (S), merged with the screens' formatters (AppUtils) and an icon (J).
package unnamed;

public final class i9 {
    private static final ImageVector APPS = new ImageVector("Rounded.Apps");

    /**
     * Returns the modifier unchanged without reading the composer.
     */
    public static Modifier S(Composer composer, Modifier modifier) {
        return modifier;
    }

    public static String f(String label) {
        return AppUtils.formatLabel(label);
    }

    public static String G(long version, Composer composer) {
        return AppUtils.formatVersion(version, composer);
    }

    public static String A(long time, long now, Composer composer) {
        return AppUtils.formatRelativeTime(time, now, composer);
    }

    /**
     * Gives the same text as A, since both pass the same arguments to formatRelativeTime.
     */
    public static String H(long time, long now, Composer composer) {
        return AppUtils.formatRelativeTime(time, now, composer);
    }

    /**
     * Formats the value with the decimalFormat from AppUtils.numberFormats for this composer.
     */
    public static String D(long value, Composer composer) {
        return AppUtils.numberFormats(composer).decimalFormat.format(value);
    }

    /**
     * Returns the one instance built when the class loads, so every call gets the same object.
     */
    public static ImageVector J() {
        return APPS;
    }
}
