// Stand-in for a column's measure policy (obfuscated name).
package unnamed;

public final class kg0 {
}
