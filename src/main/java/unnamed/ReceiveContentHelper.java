/*
 * Inserts received clip content into a TextView's editable text. The first item with text replaces
 * the current selection, and each later item is inserted after a newline at the selection end.
 * Payloads from source 2 are returned untouched, and every other payload is consumed, with null
 * returned.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.widget.TextView;

public final class ReceiveContentHelper {

    public static ContentPayload onReceive(TextView textView, ContentPayload payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        PayloadCompat compat = payload.compat;
        // Source 2 is handed back unchanged.
        if (compat.getSource() == 2) {
            return payload;
        }
        ClipData clip = compat.getClip();
        int flags = compat.getFlags();
        // Requires the TextView to hold an Editable, otherwise the cast throws ClassCastException.
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean replaced = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item itemAt = clip.getItemAt(i);
            CharSequence text;
            // Flag 1 asks for plain text without styling spans.
            if ((flags & 1) != 0) {
                text = itemAt.coerceToText(context);
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = itemAt.coerceToStyledText(context);
            }
            if (text != null) {
                if (!replaced) {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // Orders the two offsets and clamps them at 0, since the selection may be
                    // reversed or missing. For example, a start of 5 and an end of 2 replace the
                    // range 2 to 5.
                    int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int end = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // Collapses the selection to its end before the first replacement. Later items
                    // are then placed at the selection end.
                    Selection.setSelection(editable, end);
                    editable.replace(start, end, text);
                    replaced = true;
                } else {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                }
            }
        }
        return null;
    }
}
