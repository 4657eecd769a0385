// Stand-in for a library's shared state object.
package unnamed;

public final class SharedState {
}
