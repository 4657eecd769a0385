// A CoroutineContext sum under its obfuscated name: s0 = a + b, v = + element.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class kw {
    public final CoroutineContext context;

    public kw(CoroutineContext context) {
        this.context = context;
    }

    public static kw s0(CoroutineContext a, CoroutineContext b) {
        return new kw(a.plus(b));
    }

    public CoroutineContext v(CoroutineContext element) {
        return context.plus(element);
    }
}
