// Stand-in for Compose's Recomposer: its lock (c), close cause (e) and state flow (u).
package unnamed;

public final class Recomposer {
    public final Object c = new Object();
    public Throwable e;
    public nf4 u;
}
