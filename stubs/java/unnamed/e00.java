// Stand-in for kotlinx.coroutines' buffered channel (obfuscated name): W is its onUndeliveredElement.
package unnamed;

import kotlin.jvm.functions.Function1;
public class e00 {
    public Function1 W;
}
