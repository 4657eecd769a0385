// Stand-in for a coroutine holding its context: V is the context.
package unnamed;

import kotlin.coroutines.CoroutineContext;
public class o34 {
    public CoroutineContext V;
}
