package unnamed;

/** Stand-in for the outlined startReplaceGroup(key); stringResource(id); endReplaceGroup(). */
public final class StringResources {
    public static String stringResource(Composer composer, int key, int id, Composer composer1, boolean unused) {
        composer.startReplaceGroup(key);
        String text = ResourceStrings.string(id, composer);
        composer.end(false);
        return text;
    }
}
