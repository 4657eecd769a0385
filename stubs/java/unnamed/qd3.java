// Stand-in for the type of Composer.Empty (obfuscated name).
package unnamed;

public interface qd3 {
}
