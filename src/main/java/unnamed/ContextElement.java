package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Kotlin's CoroutineContext.Element under its renamed name. */
public interface ContextElement extends CoroutineContext.Element {
}
