package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** Kotlin's AbstractCoroutineContextElement under its renamed name, its key readable as a field. */
public abstract class ContextElementBase extends AbstractCoroutineContextElement {
    public final CoroutineContext.Key key;

    public ContextElementBase(CoroutineContext.Key key) {
        super(key);
        this.key = key;
    }
}
