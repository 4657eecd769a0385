// Stand-in for ComposeUiNode.Companion (obfuscated name).
package unnamed;

public final class wj0 {
    public static final Object j = new Object();
}
