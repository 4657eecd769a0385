// Stand-in for Compose's State: a value read by getValue.
package unnamed;

public interface ComposeState {
    Object getValue();
}
