// kotlinx.coroutines' CoroutineScope interface under its obfuscated name.
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public interface js0 extends CoroutineScope {
}
