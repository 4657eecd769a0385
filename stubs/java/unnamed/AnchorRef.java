// Stand-in for the Compose runtime's Anchor: a group's position that follows it as groups move.
package unnamed;

public final class AnchorRef {
    public int location;

    public AnchorRef(int location) {
        this.location = location;
    }
}
