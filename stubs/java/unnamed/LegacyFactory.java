// Stand-in for emoji2's EmojiExclusions before API 34, where the platform lists no exclusions.
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class LegacyFactory {
    public static Set<int[]> create() {
        return Collections.emptySet();
    }
}
