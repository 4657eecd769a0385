// Stand-in for the type of ComposeUiNode's setters (obfuscated name).
package unnamed;

public interface zi0 {
}
