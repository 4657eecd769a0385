// Stand-in for foundation's PaddingValues interface (obfuscated name): c is the bottom padding.
package unnamed;

public interface ub3 {
    float c();
}
