/*
 * Immutable holder that keeps two one-argument callbacks together as first and second.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ListenerPair
{
    public final Function1 first;
    public final Function1 second;

    public ListenerPair(Function1 first, Function1 second) {
        this.first = first;
        this.second = second;
    }
}
