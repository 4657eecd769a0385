// Stand-in for emoji2's EmojiExclusions for API 34: the platform's emoji consistency set.
package unnamed;

import android.text.EmojiConsistency;

import java.util.Set;

public final class SetProvider {
    public static Set<int[]> get() {
        return EmojiConsistency.getEmojiConsistencySet();
    }
}
