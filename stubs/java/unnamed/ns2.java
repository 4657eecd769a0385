// Stand-in for a box's measure policy (obfuscated name).
package unnamed;

public final class ns2 {
}
