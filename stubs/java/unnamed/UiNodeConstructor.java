// Stand-in for the type of ComposeUiNode.Constructor, the factory of layout nodes.
package unnamed;

public final class UiNodeConstructor {
}
