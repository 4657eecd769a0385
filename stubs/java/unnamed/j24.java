// Stand-in for Compose's scroll dispatch target: a takes a source and a packed offset.
package unnamed;

public interface j24 {
    void a(int source, long offset);
}
