// Stand-in for a Compose State handed to a lambda group.
package unnamed;

public interface nw4 extends ComposeState {
}
