// Stand-in for a paging load's completion for a time.
package unnamed;

public final class Probe {
    public final Pager pager;
    public final long millis;
    public Probe(Pager pager, long millis) {
        this.pager = pager;
        this.millis = millis;
    }
}
