package unnamed;

import kotlin.jvm.functions.Function2;

/** A settings switch row's handler: onChange(key, checked). */
public class ToggleHandler {
    public final Function2 onChange;

    public ToggleHandler(Function2 onChange) {
        this.onChange = onChange;
    }
}
