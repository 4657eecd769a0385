// Stand-in for a camera-pipe request group with its completion handle.
package unnamed;

public final class Group {
    public final CancelHandle handle = new CancelHandle();
}
