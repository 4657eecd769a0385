// Stand-in for a Compose merged lambda group; kind 14 gives the default text style.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SharedLambda implements Function0 {
    public final byte kind;

    public SharedLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new TextStyle(false);
    }
}
