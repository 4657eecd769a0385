// Stand-in for Compose UI's clipToBounds; the node tree has no clipping, so the chain is kept as it is.
package unnamed;

public final class ModifierChain {
    private ModifierChain() {
    }

    public static Modifier toNode(Modifier modifier) {
        return modifier;
    }
}
