// Stand-in for a library target a keyed function is applied to.
package unnamed;

public final class u60 {
}
