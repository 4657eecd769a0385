// Stand-in for a camera-pipe single request: its id and completion handle.
package unnamed;

public final class Leaf2 {
    public final String id;
    public final CancelHandle completion = new CancelHandle();
    public Leaf2(String id) {
        this.id = id;
    }
}
