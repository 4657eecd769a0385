// Stand-in for ComposeUiNode.Constructor's type (obfuscated name).
package unnamed;

public final class lb2 {
}
