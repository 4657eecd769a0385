// Stand-in for a Compose holder of a mutable state (a).
package unnamed;

public final class oz2 {
    public MutableState a;
}
