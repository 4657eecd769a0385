// Stand-in for Compose UI's Clipboard (obfuscated name): sets the device clipboard's text.
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
public final class pe0 {
    private final Context context;

    public pe0(Context context) {
        this.context = context;
    }

    public void setText(String label, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
