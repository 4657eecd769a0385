// Stand-in for emoji2's EditText helper: the field it serves.
package unnamed;

import android.widget.EditText;

public final class EditTextBinding {
    public final EditText editText;

    public EditTextBinding(EditText editText) {
        this.editText = editText;
    }
}
