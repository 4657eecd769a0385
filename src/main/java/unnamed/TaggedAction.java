package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** An icon button's click: hands the tag to the listener (kinds 0 and 1 alike). */
public final class TaggedAction implements Function0 {
    public final Function1 listener;
    public final String tag;
    public final byte kind;

    public TaggedAction(Function1 listener, String tag, byte kind) {
        this.listener = listener;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return listener.invoke(tag);
    }
}
