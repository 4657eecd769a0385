// Stand-in for Compose's FocusPropertiesModifierNode.
package unnamed;

public interface FocusPropertiesModifierNode {
    void W(FocusProperties properties);
}
