// Stand-in for a Compose default holder with no state.
package unnamed;

public final class Ticker {
}
