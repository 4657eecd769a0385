// Stand-in for a row's measure policy (obfuscated name).
package unnamed;

public final class mw3 {
}
