package unnamed;

/** Name checks for the core store: a name is one plain path segment. */
public final class Tags {
    public static void requireSafeName(String name) {
        if (name.isEmpty() || name.equals(".") || name.equals("..") || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0) {
            throw new IllegalArgumentException("unsafe name: " + name);
        }
    }

    /** WorkManager's log tag for constraint changes. */
    public static final String TAG = LogTags.tagWithPrefix("ConstraintsCmdHandler");

    /** The tags in text: its comma- or space-separated words. */
    public static java.util.List parse(String text) {
        java.util.ArrayList tags = new java.util.ArrayList();
        for (String tag : text.split("[,\\s]+")) if (!tag.isEmpty()) tags.add(tag);
        return tags;
    }
}
