package unnamed;

/** Stand-in for the Compose runtime's outlined set-key-hash step of a Layout. */
public final class NodeUpdates {
    public static void updateKeyHash(int keyHash, Composer composer, Object setter, Composer sameComposer) {
        Updater.set(setter, composer, keyHash);
        Updater.applyKeyHash(composer);
    }
}
