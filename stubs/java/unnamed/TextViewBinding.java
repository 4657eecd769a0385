// Stand-in for emoji2's TextView helper: the view it serves.
package unnamed;

import android.widget.TextView;

public final class TextViewBinding {
    public final TextView textView;

    public TextViewBinding(TextView textView) {
        this.textView = textView;
    }
}
