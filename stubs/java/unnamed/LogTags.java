// Stand-in for WorkManager's Logger: its tags carry a "WM-" prefix and fit Android's 23 characters.
package unnamed;

public final class LogTags {
    public static String tagWithPrefix(String tag) {
        String prefixed = "WM-" + tag;
        return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
    }

    private static final LogTags INSTANCE = new LogTags();

    public static LogTags get() {
        return INSTANCE;
    }

    public void error(String tag, String message, Throwable failure) {
        android.util.Log.e(tag, message, failure);
    }

    public void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
