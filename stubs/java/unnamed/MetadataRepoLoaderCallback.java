// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback: told when the emoji metadata loads or fails.
package unnamed;

public abstract class MetadataRepoLoaderCallback {
    public abstract void onSourceAttached(SourceHandle source);

    public abstract void onError(Throwable throwable);
}
