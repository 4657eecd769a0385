// Stand-in for emoji2's EmojiCompat.CompatInternal19: the loaded metadata and its processor.
package unnamed;

public final class LoaderSession {
    public final LoaderOwner owner;
    public SourceHandle source;
    public EmojiProcessor failureState;

    public LoaderSession(LoaderOwner owner) {
        this.owner = owner;
    }
}
