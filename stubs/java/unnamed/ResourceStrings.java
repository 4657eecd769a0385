package unnamed;

/** Stand-in for Compose UI's stringResource: reads the app's strings through the composition's resources. */
public final class ResourceStrings {
    public static String string(int id, Composer composer) {
        return composer.resources.getString(id);
    }

    public static String format(int id, Object[] args, Composer composer) {
        return composer.resources.getString(id, args);
    }
}
