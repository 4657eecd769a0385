// Stand-in for androidx.emoji2's EmojiCompatInitializer, the startup initializer of EmojiCompat.
package androidx.emoji2.text;

public class EmojiCompatInitializer {
}
