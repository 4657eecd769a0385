// Stand-in for Compose UI's Clipboard: sets the device clipboard's text.
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
public final class Clipboard {
    private final Context context;

    public Clipboard(Context context) {
        this.context = context;
    }

    public void setText(String label, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
