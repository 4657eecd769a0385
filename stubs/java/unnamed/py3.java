// Stand-in for a saved-state restore configuration.
package unnamed;

public final class py3 {
}
