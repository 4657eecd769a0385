// Stand-in for ComposeUiNode.Companion.
package unnamed;

public final class ComposeUiNodeCompanion {
    public static final Object j = new Object();
}
