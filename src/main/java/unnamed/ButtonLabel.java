package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A button's content: its label. */
public final class ButtonLabel implements Function3 {
    /** A string resource id, or the text itself. */
    public final Object label;

    public ButtonLabel(Object label) {
        this.label = label;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Composer k = (Composer) composer;
        TextHelpers.line(label instanceof Integer ? ResourceStrings.string((Integer) label, k) : (String) label, null, 0L, k);
        return Unit.INSTANCE;
    }
}
