package unnamed;

import kotlin.jvm.functions.Function1;

public final class ListenerPair
{
    public final Function1 first;
    public final Function1 second;

    public ListenerPair(Function1 logger, Function1 logger2) {
        this.first = logger;
        this.second = logger2;
    }
}
