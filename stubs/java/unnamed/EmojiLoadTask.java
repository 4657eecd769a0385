// Stand-in for emoji2's LoadEmojiCompatRunnable; no emoji font is bundled, so there is nothing to load.
package unnamed;

public final class EmojiLoadTask implements Runnable {
    @Override
    public void run() {
    }
}
