// Stand-in for the target a Compose node hands values to.
package unnamed;

public final class xi3 {
}
