// Stand-in for Compose UI's Modifier type (obfuscated name); Modifier implements it.
package unnamed;

public interface ew2 {
}
