// Stand-in for Compose's DeadKeyCombiner: the pending accent.
package unnamed;

public final class DeadKeyState {
    public Integer pending;
}
