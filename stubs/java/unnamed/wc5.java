// Stand-in for a library value whose changes are recorded.
package unnamed;

public final class wc5 {
}
