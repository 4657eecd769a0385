// kotlinx.coroutines' CoroutineStart under its obfuscated name.
package unnamed;

import kotlinx.coroutines.CoroutineStart;

public final class ms0 {
    public static final CoroutineStart UNDISPATCHED = CoroutineStart.UNDISPATCHED;
}
