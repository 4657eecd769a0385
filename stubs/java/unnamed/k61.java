// Stand-in for Compose's scroll delta: the packed value (a) and whether it is reversed (b).
package unnamed;

public final class k61 {
    public long a;
    public boolean b;
}
