// Stand-in for ComposeUiNode.Constructor (obfuscated name).
package unnamed;

public final class zh2 {
    public static final lb2 N0 = new lb2();
}
