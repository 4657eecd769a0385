// Stand-in for emoji2's EmojiCompat: the stand-in device has no emoji font, so loading has failed (state 2).
package unnamed;

public final class EmojiLoader {
    private static final EmojiLoader INSTANCE = new EmojiLoader();

    public static EmojiLoader getInstance() {
        return INSTANCE;
    }

    public int getLoadState() {
        return 2;
    }

    /** A callback registered after the load ended hears the outcome at once. */
    public void registerCallback(LoadCallback callback) {
        callback.onFailed(new IllegalStateException("no emoji font"));
    }
}
