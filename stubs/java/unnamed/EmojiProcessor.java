// Stand-in for emoji2's EmojiProcessor: the metadata, span factory, glyph checker and excluded emoji.
package unnamed;

import java.util.Set;

public final class EmojiProcessor {
    public final SourceHandle source;
    public final Object spanFactory;
    public final Object glyphChecker;
    public final Set<int[]> exclusions;

    public EmojiProcessor(SourceHandle source, Object spanFactory, Object glyphChecker, Set<int[]> exclusions) {
        this.source = source;
        this.spanFactory = spanFactory;
        this.glyphChecker = glyphChecker;
        this.exclusions = exclusions;
    }
}
