// Stand-in for Compose UI's Shape (obfuscated name).
package unnamed;

public interface u84 {
}
