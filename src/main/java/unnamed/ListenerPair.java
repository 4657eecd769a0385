package unnamed;

public final class ListenerPair
{
    public final Logger first;
    public final Logger second;

    public ListenerPair(Logger logger, Logger logger2) {
        this.first = logger;
        this.second = logger2;
    }
}
