package unnamed;

/** Stand-in for ComposeUiNode.Constructor. */
public final class LayoutNodes {
    public static final UiNodeConstructor CONSTRUCTOR = new UiNodeConstructor();
}
