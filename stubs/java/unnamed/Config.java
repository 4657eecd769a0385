// Stand-in for the library state a merged callback (ValueHandler kind 18) marks started and ready.
package unnamed;

public final class Config {
    public boolean started;

    public boolean ready;
}
