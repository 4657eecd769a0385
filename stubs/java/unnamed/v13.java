// Stand-in for a navigation target a saved-state entry is restored into.
package unnamed;

public final class v13 {
}
