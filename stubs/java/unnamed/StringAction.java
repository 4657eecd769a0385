// Stand-in for the Image composable's semantics block (R8 lambda group, kind 12): the content description.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StringAction implements Function0 {
    public final String label;
    public final byte kind;

    public StringAction(String label, byte kind) {
        this.label = label;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return label;
    }
}
